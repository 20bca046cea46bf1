/*
 * Gathers stateless helpers: number parsing and two-decimal rounding, HTML cleanup and display,
 * checks for digit-only and IPv4 text, resource and version lookups, and small view and window
 * effects. The only shared state read is MyApp.instance for resources and SaveUtils.getKeyIp() for
 * image URLs. The rounding helpers build on parseDouble, so bad numeric text rounds to 0.0. The
 * Parcel writer relies on getNotNullString.
 */
package com.wl.orderwaiterkotlin.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.text.Html
import android.text.TextUtils
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wl.orderwaiterkotlin.base.MyApp
import com.wl.orderwaiterkotlin.bean.EncryptionBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object StringUtils {

    /**
     * 将字符串double精确保留2位小数
     */
    fun makeDoubleDecimalTwoFromString(stringDoubleNumber: String): Double {
        // Text that cannot be parsed passes through parseDouble as 0.0, so "abc" yields 0.0 and
        // "3.14159" yields 3.14.
        return makeDoubleDecimalTwoDouble(parseDouble(stringDoubleNumber))
    }

    /**
     * 将double精确保留2位小数，返回字符串
     */
    fun makeDoubleDecimalTwo(doubleNumber: Double): String {
        // Always a decimal point, whatever the device's locale, since the text is parsed back.
        return "%.2f".format(Locale.US, doubleNumber)
    }

    /**
     * 将double精确保留2位小数
     */
    fun makeDoubleDecimalTwoDouble(doubleNumber: Double): Double {
        return "%.2f".format(Locale.US, doubleNumber).toDouble()
    }


    /**
     * 通过Context获取AppCompatActivity
     */
    fun scanForActivity(cont: Context?): AppCompatActivity? {
        if (cont == null) return null
        // Walks the ContextWrapper chain through baseContext until an AppCompatActivity appears. A
        // plain Activity or the application context ends the walk with null.
        if (cont is AppCompatActivity) {
            return cont
        } else if (cont is ContextWrapper) {
            return scanForActivity(cont.baseContext)
        }
        return null
    }

    /**
     * 自定义获取颜色的方法
     * @param context 上下文
     */
    fun getRColor(context: Context, colorId: Int): Int {
        return context.resources.getColor(colorId)
    }

    /**
     * 自定义获取颜色的方法
     */
    fun getColor(colorId: Int): Int {
        var color = 0
        // Falls back to 0 when MyApp.instance is null.
        MyApp.instance?.resources?.getColor(colorId)?.let {
            color = it
        }
        return color
    }

    /**
     * 自定义获取资源字符串的方法
     * @param stringId 资源ID
     */
    fun getString(stringId: Int): String {
        // Falls back to an empty string when MyApp.instance is null.
        MyApp.instance?.resources?.getString(stringId)?.let {
            return it
        }
        return ""
    }

    /**
     * 将本地相对路径转为真是下载的图片
     * @param originalImagUrl
     */
    fun getRealImg(originalImagUrl: String): String {
        //将 ~ 替换为ip地址+端口号
        return  "http://" + originalImagUrl.replace("~", SaveUtils.getKeyIp() + "/ldcy", false)
    }


    /**
     * 手动给页面设置错误提示
     */
    fun setEdittextError(editText: EditText, msg: String) {
        // Focus is enabled first so requestFocus() can succeed, and the error then shows on the
        // focused field.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        editText.error = msg
    }


    /**
     * 获取app的版本名称
     */
    fun getVersionName(context: Context): String {
        var verName = ""
        try {
            // The name stays empty if the package lookup throws NameNotFoundException.
            verName = context.packageManager.getPackageInfo(
                context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return verName
    }

    /**
     * 获取App的版本号
     */
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            // Uses the same package lookup as getVersionName, and 0 is returned if it fails.
            versionCode = context.packageManager.getPackageInfo(
                context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * 判断给定的字符串中是不是纯数字
     * @param str 给定的字符串
     */
    fun isNumeric(str: String?): Boolean {
        // The pattern allows zero digits, so an empty string counts as numeric, while signs,
        // spaces and decimal points do not.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str)
        return isNum.matches()
    }

    /**
     * 随机返回加密字符串
     */
    fun Random(): EncryptionBean {
        val random = java.util.Random()
        val bean = EncryptionBean()
        // random.nextInt(100) is 0..99, so nextInt is 94..193, and Math.abs never changes it.
        val nextInt = Math.abs(random.nextInt(100)) + 94
        val upperCaseT = "T"
        val upperCaseD = "D"
        bean.T = upperCaseT + nextInt
        // D is the square of the same number minus 8801. For 94 this gives T94 and D35, and for
        // 193 it gives T193 and D28448.
        bean.D = upperCaseD + (nextInt * nextInt - 8801)

        return bean
    }

    /**
     * 拨打电话
     */
    fun startCallPhone(context: Context, phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        val uri = Uri.parse("tel:$phoneNum")
        context.startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    /**
     * 将传入的字符串分段显示
     * @param content 需要分段显示的字符串
     * @return 分段显示的字符串
     */
    fun divisionString(content: String): String {
        val builder = StringBuffer()
        var index = 0
        content.toCharArray().forEach {
            index++
            builder.append(it)
            // A space follows every fourth character, including the last one. So "12345678"
            // becomes "1234 5678 " with a trailing space, and "123456789" becomes "1234 5678 9".
            if (index % 4 == 0) {
                builder.append(" ")
            }

        }

        return builder.toString()
    }


    /**
     * 将传入的HTML字符串过滤
     */
    fun stringFilter(str: String): String {
        // Only bare <p> tags get the inline margin style, and <p> tags that already carry
        // attributes are left unchanged.
        val replace = "<p>".toRegex().replace(str, "<p style=margin:0px" +
                " 10px;>")
        var i = 0
        val length = replace.length
        var j = length - 1
        var bool = false

        // Trims like String.trim(). First i moves right past chars with code 32 or lower. Once a
        // visible char is found, bool flips and j moves left from the end. An empty or all-blank
        // string ends with i past j and yields "".
        while (i <= j) {
            val c = if (!bool) i else j
            var flag = false
            if (replace[c].toInt() <= 32)
                flag = true
            if (!bool)
                if (!flag)
                    bool = true
                else
                    ++i
            else if (!flag)
                break
            else
                --j
        }
        return replace.subSequence(i, j + 1).toString()
    }


    /**
     * 隐藏软件盘
     */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 隐藏软键盘
        if (activity.window.currentFocus != null) {
            imm.hideSoftInputFromWindow(
                activity.window
                    .currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * 以HTML格式显示文本
     */
    fun showTextViewHtml(tv: TextView, content: String) {
        // The flag-taking fromHtml overload exists from API 24, and older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv.text = Html.fromHtml(content)
        }
    }

    /**
     * 判断传入的字符串是不是IP
     * @param ip
     * @return true:是Ip， false:不是
     */
    fun isIP(ip: String?): Boolean {
        // Accepts dotted quads without leading zeros, where the first part is 1 to 223 and the
        // other three are 0 to 255. Text starting with 0, or with 224 and up, is rejected.
        val p = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-1]\\d|22[0-3])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        val m = p.matcher(ip)
        return m.matches()
    }

    /**
     * 过滤HTML字符串
     * @param content
     * @return
     */
    fun stripHtml(content: String): String {
        var content = content
        // Needs a space after p, so only paragraph tags with attributes become line breaks here. A
        // bare <p> is dropped by the general tag rule below.
        content = "<p .*?>".toRegex().replace(content, "\r\n")

        // Covers <br>, <br/> and <br />.
        content = "<br\\s*/?>".toRegex().replace(content, "\r\n")

        // Runs after the p and br rules, so those tags become line breaks before every remaining
        // tag is removed.
        content = "\\<.*?>".toRegex().replace(content, "")

        // The dot matches any one char, so both &ldquo; and &rdquo; become a plain quote.
        content = "&.dquo;".toRegex().replace(content, "\"")

        // Other entities such as &amp; stay unchanged.
        content = "&nbsp;".toRegex().replace(content, " ")

        return content
    }

    /**
     * 为避免传入的字符串是NULL导致读取数据时出错存入包裹中
     * @param parcel 当前包裹
     * @param content 需要存入的字符串
     */
    fun parcelWriteNotNullString(parcel: Parcel, content: String?) {
        // Writing "" in place of null means the matching readString gets a non-null value.
        parcel.writeString(getNotNullString(content))
    }

    /**
     * 为避免传入的字符串是NULL导致读取数据时出错
     * @param content 需要处理的字符串
     * @return
     */
    fun getNotNullString(content: String?): String {
        // TextUtils.isEmpty treats null and the empty string alike, so both come back as "".
        return if (TextUtils.isEmpty(content)) "" else content.toString()
    }

    /**
     * String 转为 Double
     */
    fun parseDouble(stringDouble: String?): Double {
        var result: Double = 0.0
        try {
            if (stringDouble != null) {
                result = stringDouble.toDouble()
            }
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * String 转为 Float
     */
    fun parseFloat(stringFloat: String?): Float {
        // Same fallback as parseDouble: null or invalid text gives 0f.
        var result: Float = 0f
        try {
            if (stringFloat != null) {
                result = stringFloat.toFloat()
            }
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * String 转为 Long
     */
    fun parseLong(stringLong: String?): Long {
        // Null, decimal text such as "1.5", or out-of-range text all give 0.
        var result: Long = 0
        try {
            if (stringLong != null) {
                result = stringLong.toLong()
            }
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * String 转为 Int
     */
    fun parseInt(stringInt: String?): Int {
        // Values past Int range, such as "3000000000", throw inside and return 0, as do null and
        // decimal text.
        var result: Int = 0
        try {
            if (stringInt != null) {
                result = stringInt.toInt()
            }
        } catch (e: Exception) {
        }

        return result
    }

    /**
     * 解析Json字符串为List
     * @param jsonList Json字符串
     * @return 带泛型的集合
     */
    inline fun <reified T> jsonToList(jsonList: String): MutableList<T> {
        // The reified T lets the anonymous TypeToken keep the element type at each call site,
        // which is why the function must be inline. Gson then builds a list of T rather than a
        // list of maps.
        return Gson().fromJson(jsonList, object : TypeToken<MutableList<T>>() {}.type)
    }

    /**
     * 获取字符串里面的数字
     */
    fun getStringNumber(oldString: String): String {
        val result = StringBuffer()
        // Collects each single digit in order, so "a1b22" gives "122" and text with no digits
        // gives "".
        val p = Pattern.compile("\\d")
        val m = p.matcher(oldString)

        while (m.find())
            result.append(m.group())

        return result.toString()
    }

    /**
     * 设置窗口透明度方法
     * @param floatAlpha 透明度的值
     */
    fun setWindowAlpha(floatAlpha: Float, activity: Activity){
        val lp: WindowManager.LayoutParams = activity.window.attributes
        lp.alpha = floatAlpha

        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Assigning the attributes back is what makes the window apply the new alpha.
        // FLAG_DIM_BEHIND also dims what lies behind the window.
        activity.window.attributes = lp
    }

    /**
     * 获取时间戳生成的字符串
     */
    fun getTimeStr(): String{
        // Gives "AI" plus a 14-digit local time down to the second, so two calls in the same
        // second return the same string.
        return "AI${SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis()))}"
    }

    /**
     * 抖动动画
     * @param counts 控制抖动次数
     */
    fun shakeAnimation(counts: Int): Animation{
        // Moves from 0 to 10 pixels on the x axis only.
        val translateAnimation = TranslateAnimation(
            0f, 10f, 0f, 0f
        )

        // CycleInterpolator runs counts sine cycles within the 200 ms, so the view swings between
        // -10 and 10 pixels counts times.
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.repeatCount = 0
        translateAnimation.duration = 200
        return translateAnimation
    }
}
