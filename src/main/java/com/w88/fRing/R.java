package com.w88.fRing;

public final class R {
    public static final class array {
        public static final int key1=0x7f050000;
        public static final int rings_dir=0x7f050001;
    }
    public static final class attr {
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
    }
    public static final class color {
        public static final int ashy=0x7f060004;
        public static final int black=0x7f060002;
        public static final int blue=0x7f060006;
        public static final int bluegrey=0x7f060007;
        public static final int gray=0x7f060000;
        public static final int green=0x7f060009;
        public static final int lucency=0x7f060003;
        public static final int mask=0x7f060005;
        public static final int white=0x7f060001;
        public static final int yellow=0x7f060008;
    }
    public static final class drawable {
        public static final int absolute=0x7f020000;
        public static final int after_bg=0x7f020001;
        public static final int after_bg1=0x7f020002;
        public static final int alarm=0x7f020003;
        public static final int alarm_s=0x7f020004;
        public static final int arabic=0x7f020005;
        public static final int bg=0x7f020006;
        public static final int bg_view_topmenubackgroundpic_a=0x7f020007;
        public static final int bgg=0x7f020008;
        public static final int bgg1=0x7f020009;
        public static final int blues=0x7f02000a;
        public static final int btn_alarm_xml=0x7f02000b;
        public static final int btn_contact_xml=0x7f02000c;
        public static final int btn_maininterface_returnhome_a=0x7f02000d;
        public static final int btn_maininterface_saveandshare_a=0x7f02000e;
        public static final int btn_mainmenu_backbtn_a=0x7f02000f;
        public static final int btn_next_xml=0x7f020010;
        public static final int btn_prev_xml=0x7f020011;
        public static final int btn_ring_xml=0x7f020012;
        public static final int btn_sms_xml=0x7f020013;
        public static final int btn_turn_left_b=0x7f020014;
        public static final int btn_turn_right_b=0x7f020015;
        public static final int church=0x7f020016;
        public static final int classical=0x7f020017;
        public static final int contact=0x7f020018;
        public static final int contact_s=0x7f020019;
        public static final int do_bg=0x7f02001a;
        public static final int do_bg1=0x7f02001b;
        public static final int download=0x7f02001c;
        public static final int england=0x7f02001d;
        public static final int hip=0x7f02001e;
        public static final int holiday=0x7f02001f;
        public static final int icon=0x7f020020;
        public static final int icon_home=0x7f020021;
        public static final int indian=0x7f020022;
        public static final int jazz=0x7f020023;
        public static final int latin=0x7f020024;
        public static final int line=0x7f020025;
        public static final int local=0x7f020026;
        public static final int mobile=0x7f020027;
        public static final int mobile_s=0x7f020028;
        public static final int moslem=0x7f020029;
        public static final int movie_tv=0x7f02002a;
        public static final int next=0x7f02002b;
        public static final int next_s=0x7f02002c;
        public static final int pause=0x7f02002d;
        public static final int pause_s=0x7f02002e;
        public static final int play_s=0x7f02002f;
        public static final int pop=0x7f020030;
        public static final int popular=0x7f020031;
        public static final int prev=0x7f020032;
        public static final int prev_s=0x7f020033;
        public static final int recommand=0x7f020034;
        public static final int recommend=0x7f020035;
        public static final int rock=0x7f020036;
        public static final int russian=0x7f020037;
        public static final int s_play=0x7f020038;
        public static final int search=0x7f020039;
        public static final int slider=0x7f02003a;
        public static final int sliderbg=0x7f02003b;
        public static final int sliderbg_s=0x7f02003c;
        public static final int sms=0x7f02003d;
        public static final int sms_s=0x7f02003e;
        public static final int sport=0x7f02003f;
        public static final int tel=0x7f020040;
        public static final int web=0x7f020041;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f08001d;
        public static final int adView=0x7f08001c;
        public static final int adlinearlayout=0x7f08001b;
        public static final int alarm=0x7f08003a;
        public static final int btn_download=0x7f08001a;
        public static final int btn_listen=0x7f080019;
        public static final int btn_pause_play=0x7f08002d;
        public static final int btn_search=0x7f080002;
        public static final int btn_setAlarm=0x7f080031;
        public static final int btn_setContact=0x7f08002f;
        public static final int btn_setRing=0x7f080033;
        public static final int btn_setSms=0x7f080035;
        public static final int groupone=0x7f080009;
        public static final int groupone2=0x7f08001f;
        public static final int groupthree=0x7f08000f;
        public static final int grouptwo=0x7f08000c;
        public static final int image_title=0x7f080016;
        public static final int iv_tel=0x7f080011;
        public static final int layout=0x7f080007;
        public static final int layout2=0x7f08001e;
        public static final int lef_right=0x7f080030;
        public static final int lef_right_sms=0x7f080034;
        public static final int lef_set=0x7f08002e;
        public static final int lef_set_ring=0x7f080032;
        public static final int lhead=0x7f080005;
        public static final int lin_content=0x7f080003;
        public static final int lin_pause_b=0x7f08002c;
        public static final int lin_progress=0x7f080028;
        public static final int lin_search=0x7f080000;
        public static final int lin_time=0x7f08002a;
        public static final int lin_title=0x7f080026;
        public static final int lv_menu=0x7f080025;
        public static final int lv_mian=0x7f080024;
        public static final int lv_person=0x7f080004;
        public static final int music_time=0x7f08002b;
        public static final int music_title=0x7f080027;
        public static final int notification=0x7f08003b;
        public static final int page_view=0x7f080020;
        public static final int probar=0x7f080029;
        public static final int r01=0x7f080008;
        public static final int r02=0x7f08000b;
        public static final int r03=0x7f08000e;
        public static final int radioGroup1=0x7f080038;
        public static final int ringtone=0x7f080039;
        public static final int sing_len=0x7f080017;
        public static final int sing_name=0x7f080014;
        public static final int sing_size=0x7f080018;
        public static final int sing_url=0x7f080015;
        public static final int tel_id=0x7f080013;
        public static final int tel_name=0x7f080012;
        public static final int to_lef_ring=0x7f080036;
        public static final int to_left=0x7f080021;
        public static final int to_right=0x7f080023;
        public static final int to_right_ring=0x7f080037;
        public static final int totalPage=0x7f080022;
        public static final int txt_search=0x7f080001;
        public static final int typeId=0x7f080006;
        public static final int typename1=0x7f08000a;
        public static final int typename2=0x7f08000d;
        public static final int typename3=0x7f080010;
    }
    public static final class layout {
        public static final int contact_view=0x7f030000;
        public static final int item_menu_view=0x7f030001;
        public static final int item_person=0x7f030002;
        public static final int item_ring_view=0x7f030003;
        public static final int local_view=0x7f030004;
        public static final int main=0x7f030005;
        public static final int maintab=0x7f030006;
        public static final int menu=0x7f030007;
        public static final int newview=0x7f030008;
        public static final int player_view=0x7f030009;
        public static final int setrings=0x7f03000a;
    }
    public static final class raw {
        public static final int a=0x7f040000;
        public static final int b=0x7f040001;
        public static final int c=0x7f040002;
        public static final int d=0x7f040003;
        public static final int e=0x7f040004;
        public static final int f=0x7f040005;
        public static final int g=0x7f040006;
        public static final int h=0x7f040007;
        public static final int i=0x7f040008;
        public static final int j=0x7f040009;
        public static final int k=0x7f04000a;
        public static final int l=0x7f04000b;
        public static final int m=0x7f04000c;
        public static final int n=0x7f04000d;
        public static final int o=0x7f04000e;
        public static final int p=0x7f04000f;
        public static final int q=0x7f040010;
        public static final int r=0x7f040011;
        public static final int s=0x7f040012;
        public static final int t=0x7f040013;
        public static final int u=0x7f040014;
        public static final int v=0x7f040015;
        public static final int w=0x7f040016;
        public static final int x=0x7f040017;
        public static final int y=0x7f040018;
        public static final int z=0x7f040019;
    }
    public static final class string {
        public static final int alarm=0x7f070019;
        public static final int app_dir=0x7f070015;
        public static final int app_name=0x7f070001;
        public static final int cancel=0x7f07000f;
        public static final int choose_rings=0x7f070017;
        public static final int clickexit=0x7f070007;
        public static final int cub=0x7f070010;
        public static final int download=0x7f07000d;
        public static final int hello=0x7f070000;
        public static final int isSetAlarm=0x7f070021;
        public static final int isSetNotification=0x7f070022;
        public static final int isSetRing=0x7f070020;
        public static final int listen=0x7f070009;
        public static final int load=0x7f070014;
        public static final int local=0x7f070002;
        public static final int msg_end=0x7f070012;
        public static final int msg_first=0x7f070011;
        public static final int msg_sj=0x7f070004;
        public static final int noHistorydownload=0x7f070026;
        public static final int note=0x7f070003;
        public static final int notification=0x7f07001a;
        public static final int ok=0x7f07000e;
        public static final int oneconfig=0x7f070006;
        public static final int page_show=0x7f07000c;
        public static final int progress=0x7f070016;
        public static final int recommand_dir=0x7f070027;
        public static final int ring_first=0x7f070023;
        public static final int ring_last=0x7f070024;
        public static final int ring_len=0x7f07000b;
        public static final int ring_name=0x7f070008;
        public static final int ringtone=0x7f070018;
        public static final int setAlarmSucceed=0x7f07001d;
        public static final int setNotificationSucceed=0x7f07001c;
        public static final int setRingtoneSucceed=0x7f07001b;
        public static final int size=0x7f07000a;
        public static final int timeout=0x7f070005;
        public static final int typeId=0x7f07001e;
        public static final int typeName=0x7f07001f;
        public static final int typeRemark=0x7f070025;
        public static final int wait=0x7f070013;
    }
    public static final class styleable {
        public static final int[] Gallery1={
            0x0101004c
        };
        public static final int Gallery1_android_galleryItemBackground=0;
        public static final int[] LabelView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int LabelView_text=0;
        public static final int LabelView_textColor=1;
        public static final int LabelView_textSize=2;
        public static final int[] TogglePrefAttrs={
            0x01010094
        };
        public static final int TogglePrefAttrs_android_preferenceLayoutChild=0;
    }
}
