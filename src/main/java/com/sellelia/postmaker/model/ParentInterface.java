/*
 * Callback through which an implementer receives a single String result.
 */
package com.sellelia.postmaker.model;

public interface ParentInterface {

    void getResult(String result);
}
