/*
 * Parses an operator configuration string into settings the rest of the program reads. initValue
 * first swaps the input for a fixed value when a proxy or VPN is found. It then drops an optional
 * region segment through dealFs and picks one of several '##'-separated variants using a suffix
 * after '&'. The result is stored through setRealValue and scanned for GD, GG, MORE and TEST
 * markers, and tk_value is reduced to a number from 1 to 10, defaulting to '1'. State lives in the
 * shared singleton, and later initValue calls are skipped once a value was taken while
 * TakeValueUtil's htn flag is set.
 */
package com.brirelio.takevalue;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brirelio.util.SPUtil;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class ValueDealUtil {
    public static ValueDealUtil instance;

    /**
     * Parsed from the single character right after 'GD'; stays 0 when the marker is absent.
     */
    public int GD = 0; //GD权限的设定
    private int GGType=0;
/**
 * Parsed from the three characters after 'TEST'.
 */
public int testValue=0;//测试放开限制的设定
    /**
     * Starts as '1', the same default initValue falls back to for any unusable input.
     */
    public String tk_value = "1";//运营商卡获取到运营商的值
    public boolean hasmore=false;//指其它游戏风格的界面
    public static ValueDealUtil getInstance() {
        if (instance == null) {
            instance = new ValueDealUtil();
        }
        return instance;
    }


    /**
     * Set at the end of every initValue run, including one whose parsing threw, so together with
     * htn it blocks reparsing.
     */
    private boolean hasTakeN=false;
    /**
     * Finds the first '&' segment containing 'ipsf', passes it to TakeValueUtil as the region,
     * then keeps only the leading segments. With two segments the first is kept, with three the
     * first two are rejoined by '&', and any other count gives an empty string. Example:
     * 'A##B&1&ipsf5' becomes 'A##B&1'. Input without 'ipsf' is returned unchanged.
     */
    public String dealFs(String str) {

        boolean hasRegionPart = false;
        String[] str_value = str.split("&");          //获取到 当前所取到的运营商Value值
        for (int i = 0; i < str_value.length; i++) {
            if (str_value[i].indexOf("ipsf") != -1) {   //可能获取到 地区缓存的值
                TakeValueUtil.getInstance().setRegin(str_value[i]);
                Printlog("\ufffd\ufffd\ufffd\ufffd\u02a1\ufffd\ufffd" + str_value[i]);
                hasRegionPart = true;
                break;
            }
        }
        if (hasRegionPart) {
            if (str_value.length == 2) {
                str = str_value[0];
            } else if (str_value.length == 3) {
                str = str_value[0] + "&" + str_value[1];
            } else {
                str = "";
            }
        }
        return str;

    }

    /**
     * 判断是否使用了VPN或者代理
     */
    private static boolean isWifiProxyOrVpn(Context context) {
        return isWifiProxy(context) || isVpnUsed();
    }

    /**
     * 判断网络是否使用了代理
     */
    private static boolean isWifiProxy(Context context) {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing property counts as port -1, so a proxy is reported only when both host and
            // port are set.
            proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * 判断是否使用了VPN
     */
    private static boolean isVpnUsed() {
        try {

            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    // Interfaces that are down or have no addresses are skipped, so an idle tunnel
                    // device is not counted.
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    // Only the interface names tun0 and ppp0 count as a VPN.
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void initValue(String value) { //初始化运营值


        // Trace for this case: '110' has no 'ipsf', '&' or '##', so it is stored by setRealValue
        // as '110'. It is then numeric and above 10, so tk_value becomes '1'.
        if (isWifiProxyOrVpn(TakeValueUtil.getInstance().paramContext)){
            System.out.println("fa xian daili chongxifuzhi");
            System.out.println("110");
            value="110";
        }




        try {

            Printlog("======hasTNum=="+TakeValueUtil.getInstance().htn);
            Printlog("======hasTN=="+hasTakeN);
            // Reparsing is skipped only when both a value was already taken and TakeValueUtil's
            // htn flag is true.
            if (TakeValueUtil.getInstance().htn&&hasTakeN){
                return;
            }

            Printlog("\ufffd\ufffd\u02bc\ufffd\ufffd");
            tk_value = value;
//        入网方式错误，获取不到，或获取到异常，都默认是移动
            tk_value = dealFs(tk_value);
            if (value.equals("error")) {
                tk_value = "1";
            }
            if (value.equals("")) {
                tk_value = "1";
            }
            if (value.equals("-1")) {
                tk_value = "1";
            }
            Printlog("-----\u05ea\ufffd\ufffd---Number------\ufffd\ufffd" + tk_value);
            tk_value = tk_value.replace(" ", "");

//        把使用哪一种的标识拿出来                                      判断是否包含  对应字段
            int zxsFlag = this.tk_value.indexOf("&");
            if (zxsFlag != -1) { //包含
                String zxSdkKind = this.tk_value.substring(zxsFlag + 1, this.tk_value.length());
                Printlog("---------------zxSdkKind------" + zxSdkKind);
                this.tk_value = this.tk_value.substring(0, zxsFlag);

                String[] sdkValues = this.tk_value.split("##");
//        按标识选取对应sdk的值
                if (zxSdkKind.equals("2")) {
                    if (sdkValues.length > 2) {
                        this.tk_value = sdkValues[2];
                    }
                } else if (zxSdkKind.equals("1")) {
                    if (sdkValues.length > 1) {
                        this.tk_value = sdkValues[1];
                    }
                } else if (zxSdkKind.equals("0")) {
                    this.tk_value = sdkValues[0];
                }
            }

            // Whatever remains is cut at the first '##', so only the leading variant survives.
            int umflag = this.tk_value.indexOf("##");
            if (umflag != -1) {
                this.tk_value = this.tk_value.substring(0, umflag);
            }
            Printlog("---------------dealUm_Number------\ufffd\ufffd" + this.tk_value);
//        给真实参数赋值
            setRealValue(this.tk_value);

//        长度大于5则一定包含其它字段
            if (this.tk_value.length() > 5) {
                int flag = this.tk_value.indexOf("GD");
                if (flag != -1) {
                    // Exactly one character is read after 'GD'. If 'GD' ends the string or that
                    // character is not a digit, the exception reaches the catch below and tk_value
                    // becomes '1'.
                    GD = Integer.valueOf(this.tk_value.substring(flag + 2, flag + 3));
                    Printlog(flag+",GDOpen:" +GD);
                }

                int gFlag= this.tk_value.indexOf("GG");
                if(gFlag!=-1){
                    GGType= Integer.valueOf(this.tk_value.substring(gFlag + 2, gFlag + 3));
                    Printlog(gFlag+",GGOpen:" +GGType);
                }

                int more= this.tk_value.indexOf("MORE");
                if (more!=-1){
                    hasmore=true;
                    Printlog(",MORE:" );
                }


                int testFlag = this.tk_value.indexOf("TEST");
                if (testFlag != -1) {
                    // Example: 'TEST005' gives 5.
                    testValue = Integer.valueOf(this.tk_value.substring(testFlag + 4, testFlag + 7));
                    Printlog(testFlag+",testvaluse:" +testValue);
                }
            }

            Printlog("---------------umlen------" + getUmNumeLen(this.tk_value));
//        判断是否全是数字
            if (isNumeric(this.tk_value)) {
                // A digit string too large for int throws and is caught below, also giving '1'.
                // Accepted values are 1 to 10.
                int tNum = Integer.valueOf(this.tk_value);
//            不在有效范围内则按默认值处理

                if (tNum > 10 || tNum <= 0) {
                    tk_value = "1";
                }
            } else {
                tk_value = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            tk_value = "1";
        }
        hasTakeN=true;

    }


    public int getGDOpen() {
        return GD;
    }

    public void setGDOpen(int GDOpen) {
        this.GD = GDOpen;
    }


    public boolean isNumeric(String str) {
        // An empty string is not numeric; otherwise every character must pass Character.isDigit.
        if (str.equals("")) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns the length of the leading run of ASCII digits: the index of the first non-digit, or
     * the full length when every character is a digit. Examples: '12GD1' gives 2, '123' gives 3.
     * An empty string gives 1, because num starts at 0 and the loop never runs.
     */
    public int getUmNumeLen(String str) {
        int num = 0;
        int i = 0;
        String tempStr;
        String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",};
        while (i < str.length()) {

            tempStr = str.substring(i, i + 1);
            boolean digit = false;

            for (int k = 0; k < digits.length; k++) {

                if (tempStr.equals(digits[k])) {
                    digit = true;
                    break;
                }
            }
            // 遇到非数字时返回其下标
            if (!digit) {
                return i;
            }
            num = i;
            i++;
        }
        return num + 1;
    }
    public int getGType(){
        return GGType;
    }

    public void setGGValue(int value){
        GGType=value;
    }


    public String getTk_value() {
        return tk_value;
    }

    public void setTk_value(String tk_value) {
        this.tk_value = tk_value;
    }

    public static void setInstance(ValueDealUtil mInstance) {
        instance = mInstance;
    }


    private String realNum;

    public String getRealValue() {
        return realNum;
    }


    /**
     * Keeps the value in memory and persists it under the preference key realNum, using
     * TakeValueUtil's context.
     */
    public void setRealValue(String str) {
        System.out.println("\ufffd\u6d22\ufffd\ufffd\ufffd\ufffd");
        realNum = str;
        SPUtil.putValue(TakeValueUtil.getInstance().paramContext,"realNum",str);
    }




    public void Printlog(String log){
        Log.i("print",log);
    }



}
