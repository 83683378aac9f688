package com.dorlaria.pay;

public final class R {
    public static final class style {
        public static final int noBgFullScreen = 2131624369;
    }
}
