// Stand-in for the Pangle mediation bridge protocol (served only by its maker's repository): one call by id.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    Object call(int id, ValueSet values, Class retType);

    ValueSet values();
}
