/*
 * Fragment version of the activity base: a network check and getters that each fetch the
 * "LoginCache" cache through ACache, keep it in loginCache and read one key. onCreateView only
 * delegates to the superclass, so subclasses supply their own view.
 */
package com.welsatix.app.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatix.app.utils.ACache;

public class BaseFragment extends Fragment {
    ACache loginCache;

    @Override @Nullable public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        return super.onCreateView( inflater, container, savedInstanceState );
    }

    /**
     * Same test as the activity version: true only for a non-null ConnectivityManager whose active
     * network is non-null and connected.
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

    // 获取服务器的ID
    protected String getsxUnionID( Context context ) {
        // The value comes back as stored, with no fallback to ""; here only getSortListCache and
        // getDbName turn null into "".
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "sxUnionID" );
    }

    //返回员工名字
    protected String getEmployeeName( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "DisplayName" );
    }

    //返回用户的地点
    protected String getUserLocation( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "userLocation" );
    }

    //返回存储的accesstoken
    protected String getaccess_token( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "access_token" );
    }

    //返回存储的员工ID,不是MyemploueeID
    protected String getEmployeeID( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "employeeID" );
    }

    // 返回当前employeeID
    protected String getMyEployeeID( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        return loginCache.getAsString( "MyEmployeeID" );
    }

    //返回缓存的门店排序规则
    protected String getSortListCache( Context context ) {
        loginCache = ACache.get( context, "LoginCache" );
        // Null becomes "", so a missing sort rule reads as empty text.
        if ( loginCache.getAsString( "sortList" ) != null ) {
            return loginCache.getAsString( "sortList" );
        }
        return "";
    }

    //返回数据库名称
    protected String getDbName( Context context ) {
        // Unlike the activity's getDbName, this one does not lowercase the name, so the two return
        // different text for the same stored value: "ShopDB" here and "shopdb" there.
        loginCache = ACache.get( context, "LoginCache" );
        if ( loginCache.getAsString( "dbName" ) != null ) {
            return loginCache.getAsString( "dbName" );
        }
        return "";
    }
}
