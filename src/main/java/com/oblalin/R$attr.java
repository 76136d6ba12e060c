package com.oblalin;

/**
 * No entries: no custom attributes are declared, so there is no attr ID to reference.
 */
public final class R$attr {
}
