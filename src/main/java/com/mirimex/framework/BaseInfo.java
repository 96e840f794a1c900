package com.mirimex.framework;

/**
 * Base of the info objects that results carry, such as DxUserInfo.
 */
public class BaseInfo {
}
