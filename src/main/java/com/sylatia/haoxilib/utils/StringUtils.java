/*
 * Static helpers that turn loosely typed values into strings, numbers and booleans with fallbacks
 * instead of exceptions, format amounts, phone numbers, countdowns and Chinese numerals, build
 * SQLite strftime filter fragments, and colour text spans. The to* converters share one pattern:
 * null or the literal text "null" gives the default, and any parse exception is logged and also
 * yields the default. The SQL builders return the always-true fragment " 2 > 1 " when an input is
 * missing or out of range, so callers can still concatenate it into a WHERE clause. addComma is
 * the only method that writes shared state, the static lastInputWithoutComma.
 */
package com.sylatia.haoxilib.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;

import com.sylatia.haoxilib.entity.BaseEntity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for working with strings
 */
public class StringUtils {

    /**
     * Regular expression to match http and https URLs.
     */
    private static final Pattern URL = Pattern.compile(
            "^(https|http)://.*?$(net|com|.com.cn|org|me|)");
    /**
     * Written by addComma on every call with the EditText's current text minus commas; readers see
     * only the most recent call's value.
     */
    public static String lastInputWithoutComma = "";

    public static boolean emailFormat(String email) {
        boolean flag = false;
        String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        flag = matcher.matches();
        return flag;
    }

    /**
     * Pads values below 10 with a leading zero, e.g. 5 gives "05" and 12 gives "12".
     */
    public static String getDisPlayNumber(int number) {
        if (number < 10) return "0" + number;
        else return "" + number;
    }

    /**
     * Only space, tab, CR and LF count as blank, so "  \n" is empty but a string holding other
     * whitespace characters is not.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) return true;
        for (int i = 0; i < str.length(); i++) {
            final char c = str.charAt(i);
            if (c != ' '
                    && c != '\t'
                    && c != '\r'
                    && c != '\n'
                    ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates to the String overload; if toString throws, the value is logged and treated as
     * empty.
     */
    public static boolean isEmpty(CharSequence of) {
        if (of == null) return true;
        try {
            return isEmpty(of.toString());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return true;
    }


    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Result is trimmed, so "  ab " gives "ab", while null and "null" both give "".
     */
    public static String toString(Object of) {
        if (of == null) return "";
        try {
            if (of.toString().equals("null")) {
                return "";
            }
            return of.toString().trim();
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return "";
    }

    /**
     * Unlike the one-argument form, blank text also falls back to def, e.g. "   " returns def
     * rather than "".
     */
    public static String toString(Object of, String def) {
        if (of == null) return def;
        try {
            if (of.toString().equals("null")) {
                return def;
            }
            if (isEmpty(of.toString())) {
                return def;
            }
            return of.toString().trim();
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return def;
    }

    /**
     * Decimals are not accepted: "12.5" fails Integer.parseInt and returns 0, as does any value
     * outside the int range.
     */
    public static int toInt(Object of) {
        if (of == null) return 0;
        try {
            if (of.toString().equals("null")) {
                return 0;
            }
            return Integer.parseInt(of.toString().trim());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return 0;
    }

    public static double toDouble(Object of) {
        if (of == null) return 0.0;
        try {
            if (of.toString().equals("null")) {
                return 0.0;
            }
            // Thousands separators are stripped first, so "1,234.5" parses to 1234.5.
            return Double.parseDouble(of.toString().trim().replace(",", "").trim());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return 0.0;
    }

    public static boolean toBoolean(Object of) {
        if (of == null) return false;
        try {
            if (of.toString().equals("null")) {
                return false;
            }
            if (isEmpty(of.toString())) {
                return false;
            }
            // Text is not trimmed here, so only "true" in any letter case gives true; " true"
            // gives false.
            return Boolean.parseBoolean(of.toString());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return false;
    }

    public static long toLong(Object of) {
        if (of == null) return 0;
        try {
            if (of.toString().equals("null")) {
                return 0;
            }
            if (of.toString().equals("")) {
                return 0;
            }
            // Integer values take a separate parse path; both paths yield the same number for
            // them.
            if (of instanceof Integer) return Integer.parseInt(of.toString().trim());
            else
                return Long.parseLong(of.toString().trim());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return 0;
    }

    /**
     * Input is a count of seconds, and only the largest non-zero unit is reported: 90061 gives
     * "1天", 3700 gives "1小时", 0 gives "".
     */
    public static String getTimerStr(long left) {
        String ret = "";
        try {
            int leftDays = (int) (left / 86400);
            int leftHours = (int) (left / 3600 - leftDays * 24);
            int leftMinutes = (int) (left / 60 - leftDays * 24 * 60 - leftHours * 60);
            int leftSeconds = (int) (left - leftDays * 24 * 3600 - leftHours * 3600 - leftMinutes * 60);

            if (leftDays > 0) ret = leftDays + "天";
            else if (leftHours > 0) ret = leftHours + "小时";
            else if (leftMinutes > 0) ret = leftMinutes + "分钟";
            else if (leftSeconds > 0) ret = leftSeconds + "秒";
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Check if input string is URL.
     *
     * @param value The string to be validated.
     * @return {@code true} if the input string is URL,
     * {@code false} otherwise.
     */
    public static boolean isUrl(String value) {

        // Null or blank input is rejected before the pattern runs.
        if (value == null || value.trim().length() == 0) return false;
        Matcher matcher = URL.matcher(value);
        return matcher.matches();
    }

    /**
     * Create format Json string
     *
     * @param text
     * @return
     */
    public static String format(String text) {
        // Indents by inserting a newline after each opening bracket and comma and before each
        // closing bracket, tracking depth in c. For {"a":1} the result is "{", newline, tab,
        // "a":1, newline, "}".
        final char[] str = text.toCharArray();
        StringBuffer sb = new StringBuffer();
        int c = 0;// nesting level of the json, used for indentation after a newline
        for (int i = 0; i < str.length; i++) {
            if (c > 0) {
                // A tab prefix for the current depth is added only at the start of a fresh line,
                // i.e. when the last appended character is a newline.
                if ('\n' == sb.charAt(sb.length() - 1)) {// whether need to increase tab
                    // or not
                    sb.append(getLevelStr(c));
                }
            }
            switch (str[i]) {
                case '{':
                case '[':
                    sb.append(str[i] + "\n");
                    c++;
                    break;
                case ',':
                    sb.append(str[i] + "\n");
                    break;
                case '}':
                case ']':
                    // Depth is decremented before the indent is written, so the closing bracket
                    // lines up with the line that opened it.
                    sb.append("\n");
                    c--;
                    sb.append(getLevelStr(c));
                    sb.append(str[i]);
                    break;
                default:
                    sb.append(str[i]);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * make tab by level
     *
     * @param level
     * @return
     */
    private static String getLevelStr(int level) {
        // One tab per level; level 0 or below gives "".
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    /**
     * The resource string is formatted with str, then coloured from start to the formatted length
     * plus end, so end 0 colours through the last character and -1 stops one character short.
     */
    public static SpannableString getSpannableString(Context context, int strId, String str, int cid, int start, int end) {
        SpannableString spanString = new SpannableString(String.format(context.getResources().getString(strId), str));
        ForegroundColorSpan span = new ForegroundColorSpan(cid);
        spanString.setSpan(span, start, spanString.length() + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Same offset rule as above: the span ends at src.length() + end.
     */
    public static SpannableString getSpannableString(String src, int cid, int start, int end) {
        SpannableString builder = new SpannableString(src);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(cid);
        builder.setSpan(redSpan, start, src.length() + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Here end is an absolute index, not an offset from the length.
     */
    public static SpannableString getSpannableStringNew(String src, int cid, int start, int end) {
        SpannableString builder = new SpannableString(src);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(cid);
        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static String toDecimal2String(Object obj) {
        if (obj == null) return "0";
        // Any nonzero len yields up to two fraction digits; a non-numeric or comma-containing
        // string makes Double.parseDouble throw.
        return insertComma(obj.toString(), 2);
    }

    /**
     * Negatives become "0"; a value that formats with a ".00" ending loses it, e.g. 3.0 gives "3",
     * while 3.5 gives "3.50".
     */
    public static String toFloat2String(Object obj) {
        try {
            if (toDouble(obj) < 0) return "0";
            String ret = String.format("%.2f", toDouble(obj));
            if (isNotEmpty(ret) && ret.endsWith(".00")) {
                return ret.substring(0, ret.lastIndexOf("."));
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Groups the integer part of inputText in threes and keeps sign and fraction, e.g.
     * "-1234567.89" gives "-1,234,567.89"; ed_ only feeds lastInputWithoutComma.
     */
    public static String addComma(String inputText, EditText ed_) {
        String input = ed_.getText().toString().trim();
        lastInputWithoutComma = input.replaceAll(",", "");
        String fractionPart = null;
        boolean isNegative = false;
        if (inputText.startsWith("-")) {
            isNegative = true;
            inputText = inputText.substring(1);
        }
        if (inputText.indexOf('.') != -1) {
            fractionPart = inputText.substring(inputText.indexOf('.'));
            inputText = inputText.substring(0, inputText.indexOf('.'));
        }
        StringBuilder buffer = new StringBuilder(inputText);
        buffer.reverse();
        // 每三位之间插入一个","
        for (int i = 3; i < buffer.length(); i += 4) {
            buffer.insert(i, ',');
        }
        // 将之前反转的字符串重新反转
        buffer.reverse();
        if (isNegative) {
            buffer.insert(0, '-');
        }
        if (fractionPart != null)
            buffer.append(fractionPart);
        return buffer.toString();
    }

    /**
     * Null or empty input returns "" before parsing; other input goes through formatAmount with
     * the given len.
     */
    public static String insertComma(String input, int len) {
        if (input == null || input.length() < 1) return "";
        return formatAmount(Double.parseDouble(input), len);
    }

    /**
     * Null gives ""; otherwise the text is handed to the String overload, which trims and strips
     * every comma.
     */
    public static String removeComma(Editable text) {
        if (text == null) return "";
        return removeComma("" + text.toString());
    }

    public static String removeComma(String inputText) {
        if (isEmpty(inputText)) return "";
        String input = inputText.trim();
        return input.replaceAll(",", "");
    }

    /**
     * Negative amounts are clamped to 0 before formatting with two decimals.
     */
    public static String formatAmount(Double amount) {
        return formatAmount(amount < 0 ? 0 : amount, 2);
    }

    /**
     * Only 11-character input is split 3-4-4, e.g. "13812345678" gives "138-1234-5678"; other
     * lengths come back unchanged and blank input gives "无".
     */
    public static String formatTelephone(String data) {
        if (isEmpty(data)) return "无";
        if (data.length() == 11) {
            return data.substring(0, 3) + "-" + data.substring(3, 7) + "-" + data.substring(7);
        }
        return data;
    }

    /**
     * DecimalFormat groups by three and drops trailing fraction zeros: 1234567.891 gives
     * "1,234,567.89" and 1200.0 gives "1,200"; len 0 gives no fraction digits.
     */
    public static String formatAmount(Double amount, int len) {
        String fromat = "###,###,###";
        if (len != 0) fromat += ".##";
        DecimalFormat df = new DecimalFormat(fromat);
        return df.format(amount);
    }

    static String[] CHN_NUMBER = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};//0-9所对应的汉字
    static String[] CHN_UNIT = new String[]{"", "十", "百", "千"};//权位
    static String[] CHN_UNIT_SECTION = new String[]{"", "万", "亿", "万亿"};//节权位

    /**
     * Splits value into four-digit sections from the low end, converts each with SectionNumToChn
     * and prepends it with its section unit. For 10010: section 10 gives "一十"; since 0 < 10 < 1000
     * a "零" is prepended on the next pass, and section 1 gives "一万", yielding "一万零一十". Negative
     * values produce "".
     */
    public static String NumberToChn(int value) {
        int sectionPos = 0;//节数控制
        boolean needZero = false;//是否需要零
        StringBuffer chnStr = new StringBuffer();
        if (value == 0) {//如果是0就不用转换了
            chnStr.insert(0, CHN_NUMBER[0]);
        }
        while (value > 0) {
            int section = value % 10000;//节中的数字
            if (needZero) {//如果过需要插零则插入
                chnStr.insert(0, CHN_NUMBER[0]);
            }
            String sectionToChn = SectionNumToChn(section);//节内容
            sectionToChn += section != 0 ? CHN_UNIT_SECTION[sectionPos] : CHN_UNIT_SECTION[0];//节权位
            chnStr.insert(0, sectionToChn);//插入节
            needZero = (section < 1000 && section > 0);//判断是否需要零{1010}
            value = value / 10000;
            sectionPos++;
        }
        String chn = chnStr.toString();
        // A leading "一十" is shortened to "十", so 15 reads "十五" instead of "一十五".
        return chn.indexOf("十") == 1 && "一".equals("" + chn.charAt(0))
                ? chn.substring(1) : chn;//一十开头将一去掉
    }

    /**
     * Reads digits from lowest to highest; zero tracks whether the last emitted digit was zero so
     * runs of zeros collapse into one "零" and trailing zeros emit nothing. For 1010: the units 0
     * is skipped, 1 gives "一十", the hundreds 0 adds "零", 1 gives "一千", yielding "一千零一十". Zero
     * input returns "".
     */
    public static String SectionNumToChn(int value) {
        StringBuffer chnStr = new StringBuffer();
        Boolean zero = true;//最后一位是否为零
        int unitPos = 0;//权位
        while (value > 0) {//循环结束条件
            int num = value % 10;
            if (num == 0) {
                if (value == 0 || !zero) {
                    zero = true;
                    chnStr.insert(0, CHN_NUMBER[num]);
                }
            } else {
                zero = false;
                String unit = CHN_UNIT[unitPos];
                chnStr.insert(0, new StringBuffer(CHN_NUMBER[num]).append(unit));
            }
            value = value / 10;
            unitPos++;
        }
        return chnStr.toString();
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns epoch milliseconds; text that fails to parse
     * returns 0.
     */
    public static long getTimeFromDt(String oldDateStr) {
        long oldTime = 0;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            oldTime = dateFormatter.parse(oldDateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oldTime;
    }

    /**
     * Sets the month on the current date and reads back year, month and day; they are added as
     * integers before becoming a string, so the result is their numeric sum.
     */
    public static String getDateByMonth(int iMonth){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH,iMonth);
        int year = calendar .get(Calendar.YEAR);
        int month = calendar .get(Calendar.MONTH);
        int day = calendar .get(Calendar.DAY_OF_MONTH);
        return year+month+day+"";
    }

    /**
     * Both branches trim via toString, and whitespace-only input counts as empty.
     */
    public static String getEmptyDefault(String in, String def) {
        if (isEmpty(in)) {
            return toString(def);
        }
        return toString(in);
    }

    public static String getEmptyDefault(String in) {
        return getEmptyDefault(in, "无");
    }

    /**
     * @param column
     * @param year
     * @param month
     * @return get string : strftime('%Y', o.at) = '2007'
     */
    public static String getTimeCondition(String column, String year, String month) {
        // Builds a SQLite strftime comparison on column; a blank month filters by year only,
        // otherwise month is parsed and zero-padded, e.g. "5" gives '2016-05'.
        if (isEmpty(column)) return " 2 > 1 ";
        if (isEmpty(year)) return " 2 > 1 ";
        if (isEmpty(month)) {
            return String.format("strftime('%%Y', %s) = '%s'", column, year);
        }
        return String.format("strftime('%%Y-%%m', %s) = '%s-%02d'", column, year, Integer.parseInt(month));
    }

    /**
     * @param column
     * @param date
     * @return get string : strftime('%Y', o.at) = '2007', or strftime('%Y-%m', date_col) = strftime('%Y-%m', date('2016-05'))
     */
    public static String getTimeCondition(String column, String date) {
        if (isEmpty(column)) return " 2 > 1 ";
        if (isEmpty(date)) return " 2 > 1 ";
        // A 4-character date is treated as a year; any other length is compared by year and month
        // through SQLite's date().
        if (date.length() != 4) {// 2016-05
            return String.format("strftime('%%Y-%%m', %s) = strftime('%%Y-%%m', date('%s'))", column, date);
        }
        return String.format("strftime('%%Y', %s) = '%s'", column, date);
    }

    /**
     * Chooses the comparison by length: 4 for year, 7 for year-month, 10 for a full day; any other
     * length gives the always-true fragment.
     */
    public static String getStrictTimeCondition(String column, String date) {
        if (isEmpty(column)) return " 2 > 1 ";
        if (isEmpty(date)) return " 2 > 1 ";
        String condition = "";
        switch (date.length()) {
            case 4:
                condition = String.format("strftime('%%Y', %s) = '%s'", column, date);
                break;
            case 7:
                condition = String.format("strftime('%%Y-%%m', %s) = strftime('%%Y-%%m', date('%s'))", column, date);
                break;
            case 10:
                condition = String.format("strftime('%%Y-%%m-%%d', %s) = '%s'", column, date);
                break;
            default:
                condition = " 2 > 1 ";
        }
        return condition;
    }

    /**
     * @param column
     * @param year   (int)
     * @return
     */
    public static String getTimeCondition(String column, int year) {
        if (isEmpty(column)) return " 2 > 1 ";
        // Years before 1979 are rejected with the always-true fragment.
        if (year < 1979) return " 2 > 1 ";

        return String.format("strftime('%%Y', %s) = '%d'", column, year);
    }

    /**
     * @param column
     * @param year   (int)
     * @param month  (int)
     * @return
     */
    public static String getTimeCondition(String column, int year, int month) {
        if (isEmpty(column)) return " 2 > 1 ";
        if (year < 1979) return " 2 > 1 ";
        // Months outside 0 to 12 are rejected; 0 passes and renders as "-00".
        if (month < 0 || month > 12) return " 2 > 1 ";
        return String.format("strftime('%%Y-%%m', %s) = '%d-%02d'", column, year, month);
    }

    /**
     * Narrows step by step: an invalid month falls back to the year-only condition and an invalid
     * day to the year-month one, e.g. (col, 2016, 5, 40) filters on '2016-05'. Unlike the shorter
     * overloads, 1979 itself is rejected here.
     */
    public static String getTimeCondition(String column, int year, int month, int day) {
        if (isEmpty(column)) return " 2 > 1 ";
        if (year <= 1979) return " 2 > 1 ";
        if (month <= 0 || month > 12) return "" + getTimeCondition(column, year);
        if (day <= 0 || day > 31) return "" + getTimeCondition(column, year, month);
        return String.format("strftime('%%Y-%%m-%%d', %s) = '%d-%02d-%02d'", column, year, month, day);
    }

    /**
     * Produces "'a','b'"; an empty list gives "", so a condition "in ()" matches no row.
     */
    public static String concatUUIDs(List<? extends BaseEntity> list) {
        String ret = "";
        for (BaseEntity value : list) {
            ret += String.format("'%s',", value.getGuid());
        }
        // Drops the trailing comma left by the loop.
        return ret.isEmpty() ? ret : ret.substring(0, ret.length() - 1);
    }

    /**
     * Builds e.g. "col in ('a','b')" from the entities' guids.
     */
    public static String getContractCondition(String column, List<? extends BaseEntity> list) {
        return String.format("%s in (%s)", column, concatUUIDs(list));
    }

    /**
     * Keeps max/2 + 1 leading and max/2 trailing characters around "...": a 10-character string
     * with max 6 keeps 4 and 3, giving 10 characters in total.
     */
    public static String optimizeHeaderString(String inStr, int max) {
        String ret = inStr;
        if (inStr.length() > max) {
            int centerLayer = max / 2;
            ret = inStr.substring(0, centerLayer + 1) + "..." + inStr.substring(inStr.length() - centerLayer);
        }
        return ret;
    }

    /**
     * Takes the text after the last "/" and cuts off any query part, so "a/b/c.png?x=1" gives
     * "c.png"; a trailing "/" yields the previous segment because split drops trailing empty
     * strings.
     */
    public static String getFileNameFromFilePath(String filePath) {
        if (isEmpty(filePath)) return "";
        String[] names = filePath.split("/");
        String fileName = names[names.length - 1];
        fileName = fileName.split("\\?")[0];
        return fileName;
    }
}
