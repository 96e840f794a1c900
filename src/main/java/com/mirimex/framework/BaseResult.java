/*
 * Mutable result record combining a plugin id, a result type, a numeric code, a message and an
 * optional CustomData payload. Each constructor fills a longer prefix of the first four fields
 * through the setters. Anything left out keeps the Java default: 0 for ints and null for msg.
 */
package com.mirimex.framework;

public class BaseResult {
    private int plug;
    private int type;
    private int code;
    private String msg;
    /**
     * No constructor sets this payload, so it stays null until setData is called.
     */
    private CustomData data;

    public BaseResult(int plugin) {
        this.setPlug(plugin);
    }

    public BaseResult(int plugin, int type) {
        this.setPlug(plugin);
        this.setType(type);
    }

    public BaseResult(int plugin, int type, int code) {
        this.setPlug(plugin);
        this.setType(type);
        this.setCode(code);
    }

    public BaseResult(int plugin, int type, int code, String msg) {
        this.setPlug(plugin);
        this.setType(type);
        this.setCode(code);
        this.setMsg(msg);
    }

    public int getPlug() {
        return plug;
    }

    public void setPlug(int plug) {
        this.plug = plug;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CustomData getData() {
        return data;
    }

    public void setData(CustomData data) {
        this.data = data;
    }
}
