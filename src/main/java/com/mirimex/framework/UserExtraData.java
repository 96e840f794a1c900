/*
 * Carries one role snapshot as mutable fields, each with a getter and setter. Its toString is used
 * for logging, and PayParams also embeds it for its roleInfo. No field is checked: dataType,
 * level, VIP and balance default to 0, and the strings to null, until set.
 */
package com.mirimex.framework;

/**
 * Role data the game submits through DxUser.submitExtraData; dataType tells the occasion (1 enter
 * game, 2 create role, 3 level up, 4 exit game).
 */
public class UserExtraData {
    /**
     * The setter accepts any int; values outside 1 to 4 are stored as they are.
     */
    private int dataType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int roleVip;
    /**
     * The balance is a float, so large amounts lose exact digits: 16777217 is stored as 16777216.
     */
    private float roleBalance;
    private String rolePartyId;
    private String rolePartyName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    public float getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(float roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getRolePartyId() {
        return rolePartyId;
    }

    public void setRolePartyId(String rolePartyId) {
        this.rolePartyId = rolePartyId;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    @Override
    public String toString() {
        // The output is brace-wrapped key:value text, not JSON. Strings are not quoted, so a role
        // name containing a comma or colon makes it ambiguous to parse.
        return "{dataType:" + dataType + ",serverId:" + serverId + ",serverName:" + serverName
                + ",roleId:" + roleId + ",roleName:" + roleName + ",roleLevel:" + roleLevel
                + ",roleVip:" + roleVip + ",roleBalance:" + roleBalance + ",rolePartyId:" + rolePartyId
                + ",rolePartyName:" + rolePartyName + "}";
    }
}
