/*
 * Holds one role event in fields set only through the constructor, with getters and no setters.
 * Unlike UserExtraData, the level is a String and a zone takes the place of the server.
 */
package com.mirorix.sj.bean;

/**
 * Role data the game submits. dataType says which event it is (the ZenvoNo plugin reports
 * types 2 and 3 only).
 */
public class SJUserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, so callers pass "10" rather than 10; nothing checks that it is numeric.
     */
    private String roleLevel;
    private String zoneID;
    private String zoneName;

    public SJUserExtraData(int dataType, String roleID, String roleName, String roleLevel,
                           String zoneID, String zoneName) {
        this.dataType = dataType;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneID = zoneID;
        this.zoneName = zoneName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getZoneID() {
        return zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }
}
