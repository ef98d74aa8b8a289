/*
 * Gson model of ad settings: a params object with nine entries, f2 to f11 without f6, each an
 * F2Bean of four strings. Fields are matched by name, so JSON keys must match exactly, including
 * full_screen and the _show suffixes. A missing key leaves its field null, so callers should check
 * getParams and each entry before use.
 */
package com.melnetec.superclean.bean.ad;

/**
 * 广告频控配置（Gson，键名即字段名）
 */
public class BN_AdConfig {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    /**
     * All entries share the F2Bean type, so a new key needs only a field and a getter here.
     */
    public static class ParamsBean {
        private F2Bean f2;
        private F2Bean f3;
        private F2Bean f4;
        private F2Bean f5;
        private F2Bean f7;
        private F2Bean f8;
        private F2Bean f9;
        private F2Bean f10;
        private F2Bean f11;

        public F2Bean getF2() {
            return f2;
        }

        public F2Bean getF3() {
            return f3;
        }

        public F2Bean getF4() {
            return f4;
        }

        public F2Bean getF5() {
            return f5;
        }

        public F2Bean getF7() {
            return f7;
        }

        public F2Bean getF8() {
            return f8;
        }

        public F2Bean getF9() {
            return f9;
        }

        public F2Bean getF10() {
            return f10;
        }

        public F2Bean getF11() {
            return f11;
        }

        public static class F2Bean {
            private String plaque;
            private String full_screen;
            private String plaque_show;
            private String full_screen_show;

            public String getPlaque() {
                return plaque;
            }

            public String getFull_screen() {
                return full_screen;
            }

            public String getPlaque_show() {
                return plaque_show;
            }

            public String getFull_screen_show() {
                return full_screen_show;
            }
        }
    }
}
