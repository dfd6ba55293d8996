/*
 * Single-method contract for objects that report a target string.
 */
package com.sylatia.revenue.entity;

public interface IIndexTargetInterface {

    public String getTarget();
}
