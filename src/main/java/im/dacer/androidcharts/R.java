package im.dacer.androidcharts;

public final class R {
	public static final class drawable {
		public static final int popup_blue=0x7f020188;
        public static final int popup_green=0x7f020189;
        public static final int popup_red=0x7f02018a;
        public static final int popup_white=0x7f02018b;
	}
}
