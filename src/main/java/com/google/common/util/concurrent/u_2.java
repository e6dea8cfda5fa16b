package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class u_2 {
    public static final Logger aaaaaaaaaaaaaaaaaaaa = Logger.getLogger(u_2.class.getName());
}
