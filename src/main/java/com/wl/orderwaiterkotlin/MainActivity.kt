/*
 * Drives the home screen: on creation it clears stored hung-up order records, binds six view
 * models to the lifecycle and to LiveData observers, and then fetches download configuration, the
 * home menu and the latest app version. Downloaded names are written into the local taste and
 * return-reason tables, and a newer remote version opens an update dialog. Checkout goes through
 * TableActivity for a result, then an invoice login dialog; a successful login stores the
 * credentials and opens PayActivity with the chosen table. Storage and camera permission is
 * requested on create and on every restart, and onDestroy sends a logout request.
 */
package com.wl.orderwaiterkotlin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.wl.orderwaiterkotlin.activity.OrderFoodActivity
import com.wl.orderwaiterkotlin.activity.PayActivity
import com.wl.orderwaiterkotlin.activity.SetUpIpActivity
import com.wl.orderwaiterkotlin.activity.TableActivity
import com.wl.orderwaiterkotlin.base.KotlinBaseActivity
import com.wl.orderwaiterkotlin.bean.ChangeLoginPasswordBean
import com.wl.orderwaiterkotlin.bean.DownLoadInfoBean
import com.wl.orderwaiterkotlin.bean.HomeMenuBean
import com.wl.orderwaiterkotlin.bean.LoginBean
import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean
import com.wl.orderwaiterkotlin.bean.SelectVersionBean
import com.wl.orderwaiterkotlin.bean.Table
import com.wl.orderwaiterkotlin.bean.TasteDaoBean
import com.wl.orderwaiterkotlin.bean.WBackReason
import com.wl.orderwaiterkotlin.bean.WRequest
import com.wl.orderwaiterkotlin.dao.AppDataBase
import com.wl.orderwaiterkotlin.dao.HangUpOrderDao
import com.wl.orderwaiterkotlin.dao.ReturnFoodReasonBeanDao
import com.wl.orderwaiterkotlin.dao.TasteBeanDao
import com.wl.orderwaiterkotlin.dialog.AppVersionDialog
import com.wl.orderwaiterkotlin.dialog.InvoiceLoginDialog
import com.wl.orderwaiterkotlin.dialog.SettingDialog
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.LogUtils
import com.wl.orderwaiterkotlin.utils.SaveUtils
import com.wl.orderwaiterkotlin.utils.StringUtils
import com.wl.orderwaiterkotlin.utils.T
import com.wl.orderwaiterkotlin.viewmodel.ChangeLoginPasswordViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetAppVersionViewModel
import com.wl.orderwaiterkotlin.viewmodel.GetDownloadInfoViewModel
import com.wl.orderwaiterkotlin.viewmodel.HomeMenuViewModel
import com.wl.orderwaiterkotlin.viewmodel.LoginOutViewModel
import com.wl.orderwaiterkotlin.viewmodel.LoginViewModel
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : KotlinBaseActivity() {
    val TAG = "MainActivity"

    lateinit var homeMenuViewModel: HomeMenuViewModel
    lateinit var changeLoginPasswordViewModel: ChangeLoginPasswordViewModel
    lateinit var getDownLoadInfoViewModel: GetDownloadInfoViewModel //获取下载配置信息
    lateinit var checkUpdateViewModel: GetAppVersionViewModel
    lateinit var loginViewModel: LoginViewModel
    lateinit var loginOutViewModel: LoginOutViewModel //退出登录

    var settingDialog: SettingDialog? = null
    var invoiceLoginDialog: InvoiceLoginDialog? = null   //开单登录dialog
    var appVersionDialog: AppVersionDialog? = null
    // Set on the first successful grant for request 100, so later grants from the repeated
    // requests in onRestart return early.
    private var hasRequestUrlsBefore = false
    // Filled from TableActivity's result in onActivityResult and forwarded to PayActivity when
    // login succeeds; it stays null if the result carries no table.
    var selectTableBean: Table? = null    //点击开单所选的台位
    // These three fields are written together in invoiceLogin and read by loginObserver when the
    // reply arrives. password and loginPassword always hold the same text: the first is saved
    // through SaveUtils and the second is passed to PayActivity.
    var loginName = ""    //开单登录名
    var password: String = ""  //开单登录密码
    var loginPassword: String = ""//验证密码

    lateinit var tasteBeanDao: TasteBeanDao
    lateinit var returnFoodReasonDao: ReturnFoodReasonBeanDao
    lateinit var hangUpOrderDao: HangUpOrderDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // All three DAOs must be assigned before any observer fires, because downloadInfoObserver
        // writes through tasteBeanDao and returnFoodReasonDao.
        tasteBeanDao = AppDataBase.getDatabase(this).tasteBeanDao()
        returnFoodReasonDao = AppDataBase.getDatabase(this).returnFoodReasonBeanDao()
        hangUpOrderDao = AppDataBase.getDatabase(this).hangUpBeanDao()
        // Runs on every onCreate, including recreation, so hung-up records left from earlier are
        // removed each time this screen is built.
        hangUpOrderDao.deleteAllHangUpFoodBean() //清空挂起状态

        // ViewModelProviders scopes each view model to this activity, so the same instances are
        // returned while the activity's ViewModelStore is kept.
        homeMenuViewModel = ViewModelProviders.of(this).get(HomeMenuViewModel::class.java)
        changeLoginPasswordViewModel = ViewModelProviders.of(this).get(ChangeLoginPasswordViewModel::class.java)
        getDownLoadInfoViewModel = ViewModelProviders.of(this).get(GetDownloadInfoViewModel::class.java)
        checkUpdateViewModel = ViewModelProviders.of(this).get(GetAppVersionViewModel::class.java)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        loginOutViewModel = ViewModelProviders.of(this).get(LoginOutViewModel::class.java)


        lifecycle.addObserver(homeMenuViewModel)
        lifecycle.addObserver(changeLoginPasswordViewModel)
        lifecycle.addObserver(getDownLoadInfoViewModel)
        lifecycle.addObserver(checkUpdateViewModel)
        lifecycle.addObserver(loginViewModel)
        lifecycle.addObserver(loginOutViewModel)

        // Only logs the number of entries; the menu result is not otherwise used on this screen.
        val homeMenuObserver = Observer<HomeMenuBean> {
            LogUtils.d("homemenuResult", "resultHomeMenu" + it.size)
        }


        // The server's ErrorInfo text is shown as the toast whatever the outcome, and the setting
        // dialog is then closed.
        val changePasswordObserver = Observer<ChangeLoginPasswordBean> {
            T.showShort(this, it.ErrorInfo)
            settingDialog?.dismiss()

        }

        // Each WRequest name becomes one taste row and each WBackReason name one return-reason
        // row, inserted one at a time on the main thread that delivers LiveData; a null or empty
        // list is skipped.
        val downloadInfoObserver = Observer<DownLoadInfoBean> {
            if (it.WRequest != null && it.WRequest.isNotEmpty()) {
                for (wRequest: WRequest in it.WRequest) {
                    val tasteDaoBean = TasteDaoBean()
                    tasteDaoBean.tasteContent = wRequest.WRequestName
                    tasteBeanDao.insertTaste(tasteDaoBean)
                }
            }

            if (it.WBackReason != null && it.WBackReason.isNotEmpty()) {
                for (wBackReason: WBackReason in it.WBackReason) {
                    val returnFoodDaoBean = ReturnFoodDaoBean()
                    returnFoodDaoBean.returnFoodReason = wBackReason.WReasonName
                    returnFoodReasonDao.insertReturnFoodReason(returnFoodDaoBean)
                }
            }
        }

        val versionObserver = Observer<SelectVersionBean> {
            LogUtils.d("versionCode:" + StringUtils.getVersionCode(this) + "--net" + it.appVersion)
            // For example, remote "12" against local version code 11 opens the update dialog,
            // while 11 against 11 shows the already-latest toast. This observer also handles the
            // startup check, so that toast appears at launch too.
            if (StringUtils.parseInt(it.appVersion) > StringUtils.getVersionCode(this)) {  //判断版本号
                // scanForActivity resolves this context to an activity; if it gives null, no
                // dialog is built and the safe call below skips show().
                appVersionDialog = if (it != null) StringUtils.scanForActivity(this)?.let { activity -> AppVersionDialog(activity, false, it) } else null
                LogUtils.d("loginact" + "--startshow()")
                appVersionDialog?.show()
            } else T.showShort(this, StringUtils.getString(R.string.string_already_latest_version))
        }

        // Saves the login bean, then the password and user name typed in the invoice dialog,
        // closes that dialog and opens PayActivity with the name, password, selected table and the
        // server's UserName as nickname.
        val loginObserver = Observer<LoginBean> {
            if (it != null) SaveUtils.setLoginBean(it) //保存登录实体类

            SaveUtils.setLoginPassword(password) //保存它的密码

            SaveUtils.setLoginUserName(loginName)  ///保存uesrName

            T.showShort(this, StringUtils.getString(R.string.string_login_success))
            invoiceLoginDialog?.dismiss()
            val intent = Intent(this, PayActivity::class.java)
            intent.putExtra(AppConstants.TRANS_LOGIN_NAME, loginName)
            intent.putExtra(AppConstants.TRANS_LOGIN_PASSWORD, loginPassword)
            intent.putExtra(AppConstants.TRANS_TABLE_BEAN, selectTableBean)
            intent.putExtra(AppConstants.TRANS_NICK_NAME, it.UserName)
            startActivity(intent)
        }

        // Clears the saved login bean once the logout reply arrives.
        val loginOutBeanObserver = Observer<LoginBean> {
            SaveUtils.releaseLoginBean()
        }



        // Every view model's error and status streams share errorMsgObserver and
        // queryStatusObserver, so failures from any request are handled in one place.
        homeMenuViewModel.baseResultLiveData.observe(this, homeMenuObserver)
        homeMenuViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        homeMenuViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        changeLoginPasswordViewModel.baseResultLiveData.observe(this, changePasswordObserver)
        changeLoginPasswordViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        changeLoginPasswordViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        getDownLoadInfoViewModel.baseResultLiveData.observe(this, downloadInfoObserver)
        getDownLoadInfoViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        getDownLoadInfoViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        checkUpdateViewModel.baseResultLiveData.observe(this, versionObserver)
        checkUpdateViewModel.queryStatusLiveData.observe(this, queryStatusObserver)
        checkUpdateViewModel.errorMsgLiveData.observe(this, errorMsgObserver)

        loginViewModel.baseResultLiveData.observe(this, loginObserver)
        loginViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        loginViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        // The logout answers after onDestroy, when observers bound to this screen are gone.
        loginOutViewModel.baseResultLiveData.observeForever(loginOutBeanObserver)
        loginOutViewModel.errorMsgLiveData.observe(this, errorMsgObserver)
        loginOutViewModel.queryStatusLiveData.observe(this, queryStatusObserver)

        // These requests start only after the observers above are attached, so their replies reach
        // downloadInfoObserver and homeMenuObserver; changeIp repeats both.
        getDownLoadInfoViewModel.getDownloadInfo()
        homeMenuViewModel.getHomeMenu()

        tv_version.text = "v" + StringUtils.getVersionName(this)

        requestPermission()

        // Created once per activity. Its two callbacks route password changes and manual update
        // checks into the same view models used at startup, so a manual check is also answered by
        // versionObserver.
        settingDialog = SettingDialog(this)
        tv_setting.setOnClickListener { settingDialog?.show() }
        settingDialog?.onClickDetermine = object : SettingDialog.OnClickDetermine {
            override fun clickChangeLoginPassword(userid: String, oldPassword: String, newPassword: String) {
                changeLoginPasswordViewModel.changeLoginPassword(
                    userid,
                    oldPassword,
                    newPassword
                )
            }
        }
        settingDialog?.onClickUpdateListener = object : SettingDialog.OnClickUpdateListener {
            override fun onClickUpdate() {
                checkUpdateViewModel.getAppVersion(StringUtils.getString(R.string.string_platform), "")
            }
        }

        // A long press, not a tap, opens SetUpIpActivity.
        iv_big_logo.setOnLongClickListener {
            skipActivity(SetUpIpActivity::class.java)
            true
        }

        // Asks TableActivity for a table with TRANS_IS_NEED_TABLE_ORDERED set; the chosen table
        // comes back through onActivityResult, which starts the login step.
        tv_checkout.setOnClickListener {
            val intent = Intent(this, TableActivity::class.java)
            intent.putExtra(AppConstants.TRANS_IS_NEED_TABLE_ORDERED, true)
            startActivityForResult(intent, AppConstants.REQUEST_CODE_FOR_TABLE)
        }

        tv_order_food.setOnClickListener {
            skipActivity(OrderFoodActivity::class.java)
        }

        // Startup version check; its reply reaches versionObserver just like a manual check from
        // the setting dialog.
        checkUpdateViewModel.getAppVersion(StringUtils.getString(R.string.string_platform), "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and TableActivity's result code must match; any other result
        // leaves selectTableBean and the dialog untouched.
        if (requestCode == AppConstants.REQUEST_CODE_FOR_TABLE && resultCode == AppConstants.RESULT_CODE_FOR_TABLE) {
            selectTableBean = data?.getParcelableExtra(AppConstants.TRANS_TABLE_BEAN)
            // A missing table extra gives null and no dialog; otherwise a new dialog replaces any
            // earlier one held in the field.
            invoiceLoginDialog = if (selectTableBean != null) InvoiceLoginDialog(this, selectTableBean!!) else null
            invoiceLoginDialog?.show()
            invoiceLoginDialog?.invoiceLoginListener = object : InvoiceLoginDialog.InvoiceLoginListener {
                // The login request starts first and the typed credentials are recorded right
                // after, for loginObserver to use when the reply arrives.
                override fun invoiceLogin(username: String, password: String) {
                    loginViewModel.startLogin(username, password)
                    this@MainActivity.password = password
                    loginName = username
                    loginPassword = password
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Dialogs are cancelled so no window outlives the activity, and then a logout is sent for the
    // saved user name.
    override fun onDestroy() {
        super.onDestroy()
        settingDialog?.cancel()
        invoiceLoginDialog?.cancel()
        appVersionDialog?.cancel()
        loginOutViewModel.loginOut(SaveUtils.getLoginUserName())
    }

    // Shared callback for request code 100, the code set in requestPermission.
    private val permissionListener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantedPermissions: MutableList<String>) {
            when (requestCode) {
                100 -> {
                    if (hasRequestUrlsBefore) return //如果之前已经请求过
                    hasRequestUrlsBefore = true
                }
            }
        }

        // Any denial for request 100 opens the dialog that offers app settings or exiting.
        override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
            when (requestCode) {
                100 -> {
                    showToSettingDialog()
                }
            }
        }
    }

    // Called from onCreate and again from every onRestart, so each return to this screen checks
    // storage and camera permission again.
    private fun requestPermission() {
        AndPermission
                .with(this)
                .requestCode(100)
                .permission(
                        Permission.STORAGE,
                        Permission.CAMERA
                )
                .callback(permissionListener)
                .start()

    }

    private fun showToSettingDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(StringUtils.getString(R.string.string_friendly_hint))
        // Not cancelable, so the user must choose between exiting and opening settings.
        builder.setCancelable(false)
        builder.setMessage(StringUtils.getString(R.string.string_need_serial_permission))
        builder.setNegativeButton(StringUtils.getString(R.string.string_cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    finish()
                    // Cancel finishes this activity and then ends the whole process.
                    System.exit(0)
                })
        builder.setPositiveButton(StringUtils.getString(R.string.string_sure),
                DialogInterface.OnClickListener { dialog, which -> toSetting() })
        builder.show()
    }

    // On GINGERBREAD and above this opens the app's details page in system settings; on FROYO and
    // below it targets the settings InstalledAppDetails class with the package name as an extra.
    // NEW_TASK is added in both cases.
    fun toSetting() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        startActivity(intent)
    }

    // Returning here, including from the settings page opened by toSetting, requests permission
    // again, so a grant made there is picked up or the dialog reappears while permission is still
    // denied.
    override fun onRestart() {
        super.onRestart()
        requestPermission()

    }

    // Reloads the home menu and download info, the same two requests made at startup, so their
    // observers receive fresh results.
    override fun changeIp() {
        LogUtils.d(TAG, "changeIp")
        homeMenuViewModel.getHomeMenu()
        getDownLoadInfoViewModel.getDownloadInfo()
    }

}
