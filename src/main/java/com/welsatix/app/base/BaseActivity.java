/*
 * Base activity that gives subclasses a network check, a list of activities to finish together,
 * date and top-activity helpers, and getters for values cached under the name "LoginCache". Each
 * getter fetches the cache through ACache again and stores it in loginCache before it reads one
 * key, so no setup call is needed first. Font scale is held at the default: getResources resets
 * any scale that isn't the default, and onConfigurationChanged calls it before it passes the
 * change on.
 */
package com.welsatix.app.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welsatix.app.utils.ACache;
import com.welsatix.app.utils.ACache2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Filled only by addActivity; removeAll calls finish on each entry but leaves the entry in the
     * list.
     */
    ArrayList<Activity> activities = new ArrayList<>();
    ACache              loginCache;
    /**
     * Opened in onCreate through ACache2 on the same "LoginCache" name; the getters below read
     * through ACache instead.
     */
    private ACache2 aCache2;

    @Override protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        aCache2 = ACache2.get( this, "LoginCache" );
    }

    /**
     * Returns true only when a ConnectivityManager exists, it reports an active network and that
     * network is connected; a null at any step gives false.
     */
    protected boolean isNetWorkAvailable( Context context ) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        if ( cm != null ) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } else {
            return false;
        }
    }

    @Override protected void onStop() {
        super.onStop();
    }

    protected void addActivity( Activity activity ) {
        activities.add( activity );
    }

    protected void removeAll() {
        for ( Activity activity : activities ) {
            activity.finish();
        }
    }

    // 获取服务器的ID
    protected String getsxUnionID( Context context ) {
        // The value comes back as stored, with no fallback to "", unlike getSortListCache,
        // getLoctListCache and getDisplayName.
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "sxUnionID" );
    }

    //返回存储的accesstoken
    protected String getaccess_token( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "access_token" );
    }

    protected String getDbName( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        // Lowercases the stored name, so "ShopDB" comes back as "shopdb"; a missing value gives ""
        // rather than null.
        String dbName = loginCache.getAsString( "dbName" );
        return dbName != null ? dbName.toLowerCase() : "";
    }

    //返回存储的员工ID,不是MyemploueeID
    protected String getEmployeeID( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "employeeID" );
    }

    //返回存储的my员工ID
    protected String getMyEployeeID( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "MyEmployeeID" );
    }

    //返回员工名字
    protected String getEmployeeName( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "DisplayName" );
    }

    //返回用户的地点
    public String getUserLocation( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "userLocation" );
    }

    //返回缓存的门店排序规则
    protected String getSortListCache( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        // Reads the key twice, once to test for null and once to return it; null becomes "", so
        // callers can use the result without a null check.
        if ( loginCache.getAsString( "sortList" ) != null ) {
            return loginCache.getAsString( "sortList" );
        }
        return "";
    }

    //返回缓存的门店地区
    public String getLoctListCache( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        if ( loginCache.getAsString( "locList" ) != null ) {
            return loginCache.getAsString( "locList" );
        }
        return "";
    }

    //返回员工的中文名字
    protected String getDisplayName( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        if ( loginCache.getAsString( "DisplayName" ) != null ) {
            return loginCache.getAsString( "DisplayName" );
        }
        return "";
    }

    @Override public void onConfigurationChanged( Configuration newConfig ) {
        // getResources is called only for its side effect: with a scale such as 1.3 it resets the
        // resources to defaults before super sees the change.
        if ( newConfig.fontScale != 1 )// 非默认值
            getResources();
        super.onConfigurationChanged( newConfig );
    }

    @Override public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than exactly 1 triggers the reset, for example 0.85 or 1.15;
        // setToDefaults resets every field of the new configuration, not just fontScale, and
        // updateConfiguration applies all of it to these resources.
        if ( res.getConfiguration().fontScale != 1 )// 非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration( newConfig, res.getDisplayMetrics() );
        }
        return res;
    }

    public String getTopActivity( Context context ) {
        ActivityManager am   = (ActivityManager) context.getSystemService( ACTIVITY_SERVICE );
        // Asks for at most one running task and returns the class name of its top activity, or
        // null when the list is null or empty.
        List<ActivityManager.RunningTaskInfo>   info = am.getRunningTasks( 1 );
        if ( info != null && info.size() > 0 ) {
            return info.get( 0 ).topActivity.getClassName();
        } else {
            return null;
        }
    }

    public String getToday() {
        SimpleDateFormat simpleDateFormat;
        Date             date;
        // Builds a new formatter on each call, in the default locale and time zone, giving a
        // four-digit year, a two-digit month and a two-digit day separated by slashes.
        simpleDateFormat = new SimpleDateFormat( "yyyy/MM/dd" );
        date = new Date();
        return simpleDateFormat.format( date );
    }
}
