// Stand-in for the device-id (MSA/OAID) SDK's id holder.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
