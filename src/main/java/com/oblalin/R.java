package com.oblalin;

public final class R {
}
