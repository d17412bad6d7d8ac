package com.brirelio.publicInterface;

/**
 * The callback that every ad call of MchGGinterface takes.
 */
public interface ChGgListener {
}
