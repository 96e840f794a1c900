package com.zenvono.pay.inter;

/**
 * Kind of role data report, passed with setRoleData.
 */
public interface RoleType {
}
