package com.mirimex.framework;

/**
 * Share request that DxShare hands to the share plugin (type 3) under "shareParams".
 */
public class ShareParams {
}
