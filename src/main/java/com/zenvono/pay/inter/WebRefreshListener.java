package com.zenvono.pay.inter;

/**
 * Listener the game may hand to the channel for refreshes of its web pages.
 */
public interface WebRefreshListener {
}
