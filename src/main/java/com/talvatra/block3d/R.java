package com.talvatra.block3d;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back_landscape=0x7f020000;
        public static final int back_landscape_fb=0x7f020001;
        public static final int back_landscape_tw=0x7f020002;
        public static final int back_portrait=0x7f020003;
        public static final int back_portrait_fb=0x7f020004;
        public static final int back_portrait_tw=0x7f020005;
        public static final int f_logo=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int twitter=0x7f020008;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f070009;
        public static final int LinearLayout02=0x7f07001e;
        public static final int LinearLayout03=0x7f07002a;
        public static final int LinearLayout04=0x7f07000e;
        public static final int LinearLayout05=0x7f070003;
        public static final int LinearLayout06=0x7f070024;
        public static final int coverflow=0x7f070015;
        public static final int fb=0x7f070000;
        public static final int fbImage=0x7f07000c;
        public static final int fbImage2=0x7f070021;
        public static final int fbImage3=0x7f07002d;
        public static final int fbImage4=0x7f070011;
        public static final int fbImage5=0x7f070006;
        public static final int fbImage6=0x7f070027;
        public static final int fbTextView=0x7f070002;
        public static final int fifth=0x7f07001b;
        public static final int fifthImageView=0x7f070007;
        public static final int fifthTextView=0x7f070008;
        public static final int first=0x7f070017;
        public static final int firstImageView=0x7f070001;
        public static final int firstTextView=0x7f07000d;
        public static final int flipper=0x7f070016;
        public static final int fourth=0x7f07001a;
        public static final int fourthImageView=0x7f070012;
        public static final int fourthTextView=0x7f070013;
        public static final int menu_exit=0x7f070031;
        public static final int menu_resume=0x7f070030;
        public static final int parentLayout=0x7f070014;
        public static final int relativeLayout1=0x7f07000a;
        public static final int relativeLayout12=0x7f07001f;
        public static final int relativeLayout13=0x7f07002b;
        public static final int relativeLayout14=0x7f07000f;
        public static final int relativeLayout15=0x7f070004;
        public static final int relativeLayout16=0x7f070025;
        public static final int second=0x7f070018;
        public static final int secondImageView=0x7f070022;
        public static final int secondTextView=0x7f070023;
        public static final int sixth=0x7f07001c;
        public static final int sixthImageView=0x7f070028;
        public static final int sixthTextView=0x7f070029;
        public static final int third=0x7f070019;
        public static final int thirdImageView=0x7f07002e;
        public static final int thirdTextView=0x7f07002f;
        public static final int twitter=0x7f07001d;
        public static final int twitterImage=0x7f07000b;
        public static final int twitterImage2=0x7f070020;
        public static final int twitterImage3=0x7f07002c;
        public static final int twitterImage4=0x7f070010;
        public static final int twitterImage5=0x7f070005;
        public static final int twitterImage6=0x7f070026;
    }
    public static final class layout {
        public static final int fb=0x7f030000;
        public static final int fifth_view=0x7f030001;
        public static final int first_view=0x7f030002;
        public static final int fourth_view=0x7f030003;
        public static final int main=0x7f030004;
        public static final int main_big=0x7f030005;
        public static final int main_small=0x7f030006;
        public static final int second_view=0x7f030007;
        public static final int sixth_view=0x7f030008;
        public static final int third_view=0x7f030009;
        public static final int twitter=0x7f03000a;
    }
    public static final class menu {
        public static final int main_menu=0x7f060000;
    }
    public static final class raw {
        public static final int bonusappearance=0x7f040000;
        public static final int bonusused=0x7f040001;
        public static final int dropdownelement=0x7f040002;
        public static final int move=0x7f040003;
        public static final int musicgameover=0x7f040004;
        public static final int musicingame1=0x7f040005;
        public static final int musicingame2=0x7f040006;
        public static final int musictension=0x7f040007;
        public static final int musictheme=0x7f040008;
        public static final int platformcrash1=0x7f040009;
        public static final int platformcrash2=0x7f04000a;
        public static final int platformcrash3=0x7f04000b;
        public static final int rotation=0x7f04000c;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int menu_back=0x7f050004;
        public static final int menu_exit=0x7f050003;
        public static final int menu_resume=0x7f050002;
    }
}
