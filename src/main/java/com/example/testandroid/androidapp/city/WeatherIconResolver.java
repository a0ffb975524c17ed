/*
 * Maps weather and wind data to Android drawable resource ids through five independent static
 * lookups that share no state and need no call order. Three lookups take an integer code and
 * accept only a fixed range, returning -1 outside it. The other two take a Chinese condition text
 * and compare it with fixed names. getCityWeatherIcon and getCityWindIcon cover codes 0 to 99,
 * getWindPowerIcon covers 3 to 9, and getWeatherIconByName knows three names. A caller gets either
 * an R.drawable id or a fallback (-1, or the wnull drawable for condition text) and has to tell
 * these apart itself.
 */
package com.example.testandroid.androidapp.city;

import com.example.testandroid.androidapp.R;

/**
 * Holds no fields; every member is static and computes its result from its argument alone.
 */
public class WeatherIconResolver {
	
	//当前城市天气图标
	public static int getCityWeatherIcon(int jsonObject){
		int a = -1;
		// Codes outside 0 to 99, such as 100 or -5, return -1 before the switch, so a caller has
		// to test for -1 before using the result as a drawable id.
		if(jsonObject > 99 || jsonObject < 0)
			return a ;
		// Several codes fall through to one shared drawable named after the lowest code of its
		// group: 0 and 2 give cww00, 30, 31 and 32 give cww30, and 40 through 47 give cww40. Every
		// code outside a group uses the drawable with its own number, e.g. 9 gives cww09.
		switch (jsonObject) {
		case 0:
		case 2:
			a = R.drawable.cww00;
			break;
		case 1:
			a = R.drawable.cww01;
			break;
		case 3:
			a = R.drawable.cww03;
			break;
		case 4:
			a = R.drawable.cww04;
			break;
		case 5:
			a = R.drawable.cww05;
			break;
		case 6:
		case 7:
			a = R.drawable.cww06;
			break;
		case 8:
			a = R.drawable.cww08;
			break;
		case 9:
			a = R.drawable.cww09;
			break;
		case 10:
			a = R.drawable.cww10;
			break;
		case 11:
			a = R.drawable.cww11;
			break;
		case 12:
			a = R.drawable.cww12;
			break;
		case 13:
			a = R.drawable.cww13;
			break;
		case 14:
			a = R.drawable.cww14;
			break;
		case 15:
		case 16:
			a = R.drawable.cww15;
			break;
		case 17:
			a = R.drawable.cww17;
			break;
		case 18:
			a = R.drawable.cww18;
			break;
		case 19:
			a = R.drawable.cww19;
			break;
		case 20:
			a = R.drawable.cww20;
			break;
		case 21:
			a = R.drawable.cww21;
			break;
		case 22:
			a = R.drawable.cww22;
			break;
		case 23:
			a = R.drawable.cww23;
			break;
		case 24:
			a = R.drawable.cww24;
			break;
		case 25:
			a = R.drawable.cww25;
			break;
		case 26:
			a = R.drawable.cww26;
			break;
		case 27:
			a = R.drawable.cww27;
			break;
		case 28:
			a = R.drawable.cww28;
			break;
		case 29:
			a = R.drawable.cww29;
			break;
		case 30:
		case 31:
		case 32:
			a = R.drawable.cww30;
			break;
		case 33:
		case 34:
		case 35:
			a = R.drawable.cww33;
			break;
		// These groups interleave: codes 36 and 38 share cww36, while 37 and 39 share cww37.
		case 36:
		case 38:
			a = R.drawable.cww36;
			break;
		case 37:
		case 39:
			a = R.drawable.cww37;
			break;
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
			a = R.drawable.cww40;
			break;
		case 48:
		case 49:
			a = R.drawable.cww48;
			break;
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
			a = R.drawable.cww50;
			break;
		case 56:
		case 57:
			a = R.drawable.cww56;
			break;
		case 58:
		case 59:
			a = R.drawable.cww58;
			break;
		case 60:
		case 61:
			a = R.drawable.cww60;
			break;
		case 62:
		case 63:
			a = R.drawable.cww62;
			break;
		case 64:
		case 65:
			a = R.drawable.cww64;
			break;
		case 66:
			a = R.drawable.cww66;
			break;
		case 67:
			a = R.drawable.cww67;
			break;
		case 68:
			a = R.drawable.cww68;
			break;
		case 69:
			a = R.drawable.cww69;
			break;
		case 70:
		case 71:
			a = R.drawable.cww70;
			break;
		case 72:
		case 73:
			a =  R.drawable.cww72;
			break;
		case 74:
		case 75:
			a = R.drawable.cww74;
			break;
		case 76:
			a = R.drawable.cww76;
			break;
		case 77:
			a = R.drawable.cww77;
			break;
		case 78:
			a = R.drawable.cww78;
			break;
		case 79:
			a = R.drawable.cww79;
			break;
		case 80:
			a = R.drawable.cww80;
			break;
		case 81:
			a = R.drawable.cww81;
			break;
		case 82:
			a = R.drawable.cww82;
			break;
		case 83:
			a = R.drawable.cww83;
			break;
		case 84:
			a = R.drawable.cww84;
			break;
		case 85:
			a = R.drawable.cww85;
			break;
		case 86:
			a = R.drawable.cww86;
			break;
		// The pairing is by alternate codes again: 87 and 89 share cww87, and 88 and 90 share
		// cww88.
		case 87:
		case 89:
			a = R.drawable.cww87;
			break;
		case 88:
		case 90:
			a = R.drawable.cww88;
			break;
		case 91:
			a = R.drawable.cww91;
			break;
		case 92:
			a = R.drawable.cww92;
			break;
		case 93:
			a = R.drawable.cww93;
			break;
		case 94:
			a = R.drawable.cww94;
			break;
		case 95:
			a = R.drawable.cww95;
			break;
		case 96:
			a = R.drawable.cww96;
			break;
		case 97:
			a = R.drawable.cww97;
			break;
		case 98:
			a = R.drawable.cww98;
			break;
		case 99:
			a = R.drawable.cww99;
			break;
		default:
			break;
		}
		// Every code from 0 to 99 has a case, so after the range check this returns a cww drawable
		// id, never -1.
		return a;
	}
	
	/**
	 * Keeps only the text before the first '-' and compares it with a fixed list of names using
	 * exact String.equals, so extra spaces or characters give no match. For example "小雨-中雨"
	 * becomes "小雨" and yields wxiaoyu. A null condition throws NullPointerException at the
	 * contains call.
	 */
	public static int getWeatherIconByCondition(String condition){
			
			// This starting value is always replaced, because the if-chain below ends in an else
			// branch.
			int drawableId = R.drawable.wqing;
			//只取"-"之前的天气
			if(condition.contains("-")){
				// indexOf finds the first dash, so "A-B-C" keeps only "A" and the later parts are
				// never looked at.
				condition = condition.substring(0, condition.indexOf("-"));
			}
			// Tests run in order and stop at the first equal name, so the first branch that
			// matches a given text decides the result.
			if(condition.equals("晴")){
				drawableId = R.drawable.wqing;
			}else if(condition.equals("暴雨")){
				drawableId = R.drawable.wbaoyu;
			}else if(condition.equals("大暴雨")){
				drawableId = R.drawable.wdabaoyu;
			}else if(condition.equals("特大暴雨")){
				drawableId = R.drawable.wtedabaoyu;
			}else if(condition.equals("冻雨")){
				drawableId = R.drawable.wdongyu;
			}else if(condition.equals("大雪")){
				drawableId = R.drawable.wdaxue;				
			}else if(condition.equals("中雪-大雪")){
				drawableId = R.drawable.wzhongxue;
			}else if(condition.equals("大雨")){
				drawableId = R.drawable.wdayu;				
			}else if(condition.equals("多云")){
				drawableId = R.drawable.wduoyun;				
			}else if(condition.equals("阴")){
				drawableId = R.drawable.wyin;				
			}else if(condition.equals("浮尘")){
				drawableId = R.drawable.wfuchen;				
			}else if(condition.equals("霾")){
				drawableId = R.drawable.wwumai;				
			}else if(condition.equals("雷阵雨")){
				drawableId = R.drawable.wleizhenyu;				
			}else if(condition.equals("雷阵雨并伴有冰雹")){
				drawableId = R.drawable.wleizhenyubingbao;				
			}else if(condition.equals("强沙尘暴")){
				drawableId = R.drawable.wqiangshachenbao;				
			}else if(condition.equals("晴")){
				drawableId = R.drawable.wqing;				
			}else if(condition.equals("沙尘暴")){
				drawableId = R.drawable.wshachenbao;				
			}else if(condition.equals("雾")){
				drawableId = R.drawable.wwu;				
			}else if(condition.equals("小雪")){
				drawableId = R.drawable.wxiaoxue;				
			}else if(condition.equals("小雨")){
				drawableId = R.drawable.wxiaoyu;				
			}else if(condition.equals("扬沙")){
				drawableId = R.drawable.wyangsha;				
			}else if(condition.equals("雨夹雪")){
				drawableId = R.drawable.wyujiaxue;				
			}else if(condition.equals("阵雪")){
				drawableId = R.drawable.wzhenxue;				
			}else if(condition.equals("阵雨")){
				drawableId = R.drawable.wzhenyu;			
			}else if(condition.equals("中雪")){
				drawableId = R.drawable.wzhongxue;				
			}else if(condition.equals("中雨")){
				drawableId = R.drawable.wzhongyu;			
			}else if(condition.equals("暴雪")){
				drawableId = R.drawable.wbaoxue;			
			}else{
				drawableId = R.drawable.wnull;			
			}
		return drawableId;
	}
	
	//本地风力风向图标
	public static int getCityWindIcon(int jsonObject){
		int a = R.drawable.cwws53; //默认 
		// Out-of-range codes return -1 directly instead of the cwws53 value set above, e.g. 120
		// gives -1.
		if(jsonObject > 99 || jsonObject < 0)
			return -1 ;
		
		// Each code from 0 to 99 selects the cwws drawable with the same two-digit number, except
		// that 52 and 53 both give cwws53, and 58 and 59 both give cwws59. The swapped order of
		// the 37/38 and 88/89 tests does not change any result, because each test is an exact
		// equality.
		if (jsonObject == 0)
			a = R.drawable.cwws00;
		else if (jsonObject == 1)
			a = R.drawable.cwws01;
		else if (jsonObject == 2)
			a = R.drawable.cwws02;
		else if (jsonObject == 3)
			a = R.drawable.cwws03;
		else if (jsonObject == 4)
			a = R.drawable.cwws04;
		else if (jsonObject == 5)
			a = R.drawable.cwws05;
		else if (jsonObject == 6)
			a = R.drawable.cwws06;
		else if (jsonObject == 7)
			a = R.drawable.cwws07;
		else if (jsonObject == 8)
			a = R.drawable.cwws08;
		else if (jsonObject == 9)
			a = R.drawable.cwws09;
		else if (jsonObject == 10)
			a = R.drawable.cwws10;
		else if (jsonObject == 11)
			a = R.drawable.cwws11;
		else if (jsonObject == 12)
			a = R.drawable.cwws12;
		else if (jsonObject == 13)
			a = R.drawable.cwws13;
		else if (jsonObject == 14)
			a = R.drawable.cwws14;
		else if (jsonObject == 15)
			a = R.drawable.cwws15;
		else if (jsonObject == 16)
			a = R.drawable.cwws16;
		else if (jsonObject == 17)
			a = R.drawable.cwws17;
		else if (jsonObject == 18)
			a = R.drawable.cwws18;
		else if (jsonObject == 19)
			a = R.drawable.cwws19;
		else if (jsonObject == 20)
			a = R.drawable.cwws20;
		else if (jsonObject == 21)
			a = R.drawable.cwws21;
		else if (jsonObject == 22)
			a = R.drawable.cwws22;
		else if (jsonObject == 23)
			a = R.drawable.cwws23;
		else if (jsonObject == 24)
			a = R.drawable.cwws24;
		else if (jsonObject == 25)
			a = R.drawable.cwws25;
		else if (jsonObject == 26)
			a = R.drawable.cwws26;
		else if (jsonObject == 27)
			a = R.drawable.cwws27;
		else if (jsonObject == 28)
			a = R.drawable.cwws28;
		else if (jsonObject == 29)
			a = R.drawable.cwws29;
		else if (jsonObject == 30)
			a = R.drawable.cwws30;
		else if (jsonObject == 31)
			a = R.drawable.cwws31;
		else if (jsonObject == 32)
			a = R.drawable.cwws32;
		else if (jsonObject == 33)
			a = R.drawable.cwws33;
		else if (jsonObject == 34)
			a = R.drawable.cwws34;
		else if (jsonObject == 35)
			a = R.drawable.cwws35;
		else if (jsonObject == 36)
			a = R.drawable.cwws36;
		else if (jsonObject == 38)
			a = R.drawable.cwws38;
		else if (jsonObject == 37)
			a = R.drawable.cwws37;
		else if (jsonObject == 39)
			a = R.drawable.cwws39;
		else if (jsonObject == 40)
			a = R.drawable.cwws40;
		else if (jsonObject == 41)
			a = R.drawable.cwws41;
		else if (jsonObject == 42)
			a = R.drawable.cwws42;
		else if (jsonObject == 43)
			a = R.drawable.cwws43;
		else if (jsonObject == 44)
			a = R.drawable.cwws44;
		else if (jsonObject == 45)
			a = R.drawable.cwws45;
		else if (jsonObject == 46)
			a = R.drawable.cwws46;
		else if (jsonObject == 47)
			a = R.drawable.cwws47;
		else if (jsonObject == 48)
			a = R.drawable.cwws48;
		else if (jsonObject == 49)
			a = R.drawable.cwws49;
		else if (jsonObject == 50)
			a = R.drawable.cwws50;
		else if (jsonObject == 51)
			a = R.drawable.cwws51;
		else if (jsonObject == 52)
			a = R.drawable.cwws53;
		else if (jsonObject == 53)
			a = R.drawable.cwws53;
		else if (jsonObject == 54)
			a = R.drawable.cwws54;
		else if (jsonObject == 55)
			a = R.drawable.cwws55;
		else if (jsonObject == 56)
			a = R.drawable.cwws56;
		else if (jsonObject == 57)
			a = R.drawable.cwws57;
		else if (jsonObject == 58)
			a = R.drawable.cwws59;
		else if (jsonObject == 59)
			a = R.drawable.cwws59;
		else if (jsonObject == 60)
			a = R.drawable.cwws60;
		else if (jsonObject == 61)
			a = R.drawable.cwws61;
		else if (jsonObject == 62)
			a = R.drawable.cwws62;
		else if (jsonObject == 63)
			a = R.drawable.cwws63;
		else if (jsonObject == 64)
			a = R.drawable.cwws64;
		else if (jsonObject == 65)
			a = R.drawable.cwws65;
		else if (jsonObject == 66)
			a = R.drawable.cwws66;
		else if (jsonObject == 67)
			a = R.drawable.cwws67;
		else if (jsonObject == 68)
			a = R.drawable.cwws68;
		else if (jsonObject == 69)
			a = R.drawable.cwws69;
		else if (jsonObject == 70)
			a = R.drawable.cwws70;
		else if (jsonObject == 71)
			a = R.drawable.cwws71;
		else if (jsonObject == 72)
			a = R.drawable.cwws72;
		else if (jsonObject == 73)
			a = R.drawable.cwws73;
		else if (jsonObject == 74)
			a = R.drawable.cwws74;
		else if (jsonObject == 75)
			a = R.drawable.cwws75;
		else if (jsonObject == 76)
			a = R.drawable.cwws76;
		else if (jsonObject == 77)
			a = R.drawable.cwws77;
		else if (jsonObject == 78)
			a = R.drawable.cwws78;
		else if (jsonObject == 79)
			a = R.drawable.cwws79;
		else if (jsonObject == 80)
			a = R.drawable.cwws80;
		else if (jsonObject == 81)
			a = R.drawable.cwws81;
		else if (jsonObject == 82)
			a = R.drawable.cwws82;
		else if (jsonObject == 83)
			a = R.drawable.cwws83;
		else if (jsonObject == 84)
			a = R.drawable.cwws84;
		else if (jsonObject == 85)
			a = R.drawable.cwws85;
		else if (jsonObject == 86)
			a = R.drawable.cwws86;
		else if (jsonObject == 87)
			a = R.drawable.cwws87;
		else if (jsonObject == 89)
			a = R.drawable.cwws89;
		else if (jsonObject == 88)
			a = R.drawable.cwws88;
		else if (jsonObject == 90)
			a = R.drawable.cwws90;
		else if (jsonObject == 91)
			a = R.drawable.cwws91;
		else if (jsonObject == 92)
			a = R.drawable.cwws92;
		else if (jsonObject == 93)
			a = R.drawable.cwws93;
		else if (jsonObject == 94)
			a = R.drawable.cwws94;
		else if (jsonObject == 95)
			a = R.drawable.cwws95;
		else if (jsonObject == 96)
			a = R.drawable.cwws96;
		else if (jsonObject == 97)
			a = R.drawable.cwws97;
		else if (jsonObject == 98)
			a = R.drawable.cwws98;
		else if (jsonObject == 99)
			a = R.drawable.cwws99;
		// Reached with a cwws id for every code from 0 to 99, since each one has its own branch
		// above.
		return a;
	}
	
	/**
	 * Matches only three exact names and returns -1 for anything else, including null, because
	 * equals is called on the literal rather than on name. Two results reuse the code-based cww00
	 * and cww03 drawables, while the third uses wyin from the condition-text set.
	 */
	public static int getWeatherIconByName(String name){
		int a = -1;
		if("晴".equals(name)){
			a = R.drawable.cww00;
		} else if("多云".equals(name)) {
			a = R.drawable.cww03;
		} else if("阴".equals(name)) {
			a = R.drawable.wyin;
		}
		return a;
	}
	
	/**
	 * Returns a pwws drawable only for wind powers 3 through 9, so 5 gives pwws05.
	 */
	public static int getWindPowerIcon (int jsonObject){
		int a = -1;
		// Values such as 0, 1 and 2 get -1, the same as values above 9, so the result alone does
		// not show which side of the range an input fell on.
		if(jsonObject > 9 || jsonObject<3)
		  return a;
		// Each accepted power maps to the pwws drawable with the same number; no two powers share
		// one.
		if(jsonObject == 3)
			   a = R.drawable.pwws03;
			  else if(jsonObject == 4)
			   a = R.drawable.pwws04;
			  else if(jsonObject == 5)
			   a = R.drawable.pwws05;
			  else if(jsonObject == 6)
			   a = R.drawable.pwws06;
			  else if(jsonObject == 7)
			   a = R.drawable.pwws07;
			  else if(jsonObject == 8)
			   a = R.drawable.pwws08;
			  else if(jsonObject == 9)
			   a = R.drawable.pwws09;
		// Always a pwws id here, since the early return has already handled every value outside 3
		// to 9.
		return a;
	}
}
