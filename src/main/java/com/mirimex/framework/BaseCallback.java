/*
 * Single-method callback that hands a CustomData value to the implementer.
 */
package com.mirimex.framework;

public interface BaseCallback {
      void run(CustomData data);
}
