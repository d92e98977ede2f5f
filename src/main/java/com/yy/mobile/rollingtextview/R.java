package com.yy.mobile.rollingtextview;

public final class R {
    private R() {
    }

    /**
     * RollingTextView 相关 attribute
     */
    public static final class attr {
        /**
         * 翻转动画时间
         */
        public static final int duration = 0x7f0401ae;

        private attr() {
        }
    }
    
    /**
     * RollingTextView 相关属性数组
     */
    public static final class styleable {

        /**
         * 文本外观
         */
        public static final int RollingTextView_android_textAppearance = (int) 0x00000000;

        /**
         * 文本大小
         */
        public static final int RollingTextView_android_textSize = (int) 0x00000001;

        /**
         * 文本风格
         */
        public static final int RollingTextView_android_textStyle = (int) 0x00000002;

        /**
         * 文本颜色
         */
        public static final int RollingTextView_android_textColor = (int) 0x00000003;

        /**
         * 对齐方式
         */
        public static final int RollingTextView_android_gravity = (int) 0x00000004;

        /**
         * 文本字符串
         */
        public static final int RollingTextView_android_text = (int) 0x00000005;

        /**
         * 阴影相关
         */
        public static final int RollingTextView_android_shadowColor = (int) 0x00000006;
        public static final int RollingTextView_android_shadowDx = (int) 0x00000007;
        public static final int RollingTextView_android_shadowDy = (int) 0x00000008;
        public static final int RollingTextView_android_shadowRadius = (int) 0x00000009;

        /**
         * 动画时间 {@link R.attr#duration}
         */
        public static final int RollingTextView_duration = (int) 0x0000000a;

        public static final int[] RollingTextView = {
                android.R.attr.textAppearance,              //0x00000000
                android.R.attr.textSize,                    //0x00000001
                android.R.attr.textStyle,                   //0x00000002
                android.R.attr.textColor,                   //0x00000003
                android.R.attr.gravity,                     //0x00000004
                android.R.attr.text,                        //0x00000005
                android.R.attr.shadowColor,                 //0x00000006
                android.R.attr.shadowDx,                    //0x00000007
                android.R.attr.shadowDy,                    //0x00000008
                android.R.attr.shadowRadius,                //0x00000009

                R.attr.duration                             //0x0000000a
        };

        private styleable() {
        }
    }
}
