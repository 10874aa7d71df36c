// Catalogues for the API server stand-in (stubserver.ApiServer): the lists the app shows that no app screen can create.
package stubserver;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;

final class Seed {
    private Seed() {}

    static JSONArray arr(String json) {
        return (JSONArray) JSON.parse(json, JSONReader.Feature.AllowUnQuotedFieldNames);
    }

    private static JSONArray opts(String names) {
        JSONArray a = new JSONArray();
        String[] n = names.split(",");
        for (int i = 0; i < n.length; i++) a.add(Api.o("name", n[i], "value", String.valueOf(i + 1)));
        return a;
    }

    private static JSONArray range(int from, int to) {
        JSONArray a = new JSONArray();
        for (int i = from; i <= to; i++) a.add(i);
        return a;
    }

    /** get-params; the app shows Item.name and sends Item.value (type index 1 opens the role list). */
    static final JSONObject PARAMS = new JSONObject();
    static {
        PARAMS.put("height", range(120, 220));
        PARAMS.put("weigh", range(30, 150));
        PARAMS.put("type", opts("找朋友,找对象"));
        PARAMS.put("role", opts("主动,被动,随性"));
        PARAMS.put("face", opts("偏瘦,匀称,健壮,微胖"));
        PARAMS.put("style", opts("开朗,温柔,幽默,安静,运动,文艺"));
        PARAMS.put("aim", opts("聊天,交友,恋爱,结婚"));
        PARAMS.put("status", opts("单身,恋爱中,已婚,保密"));
        PARAMS.put("work", JSONArray.of("IT/互联网", "教育", "金融", "医疗", "制造业", "服务业", "其他"));
        PARAMS.put("identity", JSONArray.of("学生", "上班族", "自由职业", "创业者"));
    }

    /** Which get-params list names the stored values of a profile field. */
    static final JSONObject FIELD_LIST = Api.o("type", "type", "role", "role", "face", "face", "style", "style",
            "aim", "aim", "status", "status", "i_face", "face", "i_style", "style");

    static final JSONArray VIPS = arr("[{id:'1',name:'1个月',money:'30',real_money:'45',time:'30'},"
            + "{id:'2',name:'3个月',money:'78',real_money:'135',time:'90'},{id:'3',name:'12个月',money:'238',real_money:'540',time:'365'}]");

    /** Top-up packages: money in yuan, yb = 布丁 credited once paid. */
    static final JSONArray CHARGES = arr("[{id:'1',money:'6',yb:'60',present:''},{id:'2',money:'30',yb:'300',present:''},"
            + "{id:'3',money:'98',yb:'980',present:''},{id:'4',money:'298',yb:'2980',present:''}]");

    static final JSONArray GIFTS = arr("[{id:'1',name:'棒棒糖',money:'1',status:'1'},{id:'2',name:'玫瑰',money:'10',status:'1'},"
            + "{id:'3',name:'蛋糕',money:'52',status:'1'},{id:'4',name:'跑车',money:'520',status:'1'}]");

    static final JSONObject COMPLAINT = Api.o(
            "location", arr("[{location_id:1,data:'聊天'},{location_id:2,data:'个人主页'},{location_id:3,data:'动态'}]"),
            "type", arr("[{type:1,data:'色情低俗'},{type:2,data:'广告骚扰'},{type:3,data:'诈骗'},{type:4,data:'辱骂攻击'},{type:5,data:'其他'}]"));

    /** Preset backgrounds; path is what save-image receives back. */
    static final JSONArray BACKGROUNDS = arr("[{id:'1',name:'晴空',path:'bg/1.png',is_vip:'0',status:'1'},"
            + "{id:'2',name:'海岸',path:'bg/2.png',is_vip:'0',status:'1'},{id:'3',name:'星河',path:'bg/3.png',is_vip:'1',status:'1'},"
            + "{id:'4',name:'极光',path:'bg/4.png',is_vip:'1',status:'1'}]");

    static final JSONArray FRAME_TYPES = arr("[{tid:'1',name:'热门'},{tid:'2',name:'节日'}]");

    /** Avatar frames; exp_day -1 = permanent. */
    static final JSONArray FRAMES = arr("[{hid:'1',tid:'1',name:'金色光环',l_tag:'热门',r_tag:'',img:'frame/1.png',goods:["
            + "{gid:'11',name:'7天',exp_day:'7',price:'30'},{gid:'12',name:'30天',exp_day:'30',price:'100'},{gid:'13',name:'永久',exp_day:'-1',price:'300'}]},"
            + "{hid:'2',tid:'1',name:'蓝色星环',l_tag:'',r_tag:'新品',img:'frame/2.png',goods:[{gid:'21',name:'7天',exp_day:'7',price:'20'},{gid:'22',name:'永久',exp_day:'-1',price:'200'}]},"
            + "{hid:'3',tid:'2',name:'新春红灯',l_tag:'限定',r_tag:'',img:'frame/3.png',goods:[{gid:'31',name:'30天',exp_day:'30',price:'66'}]}]");

    /** Promotion tools: type 1 personal, 2 trend; time = seconds one activation runs; detail = packs sold. */
    static final JSONArray TOOLS = arr("[{id:'1',type:1,name:'个人推广卡',icon:'tool/1.png',time:'1800',detail:["
            + "{id:'11',t_id:'1',name:'1次',num:'1',price:'20'},{id:'12',t_id:'1',name:'5次',num:'5',price:'90'}]},"
            + "{id:'2',type:2,name:'动态推广卡',icon:'tool/2.png',time:'1800',detail:["
            + "{id:'21',t_id:'2',name:'1次',num:'1',price:'10'},{id:'22',t_id:'2',name:'5次',num:'5',price:'45'}]}]");

    /** Placeholder art the catalogues name, one solid colour each: key, RGB. */
    static final Object[][] IMAGES = {{"bg/1.png", 0x7EC8E3}, {"bg/2.png", 0x4A90A4}, {"bg/3.png", 0x2C2A4A}, {"bg/4.png", 0x3FA37A},
            {"frame/1.png", 0xE8B923}, {"frame/2.png", 0x3A7BD5}, {"frame/3.png", 0xD64541}, {"tool/1.png", 0xF39C12}, {"tool/2.png", 0x8E44AD}};
}
