/*
 * Part of the plain stand-in of the app's business server (see StandInServer): the answers that are worked out
 * rather than read from one table (op computed:<name> in routes.tsv). Each handler reads the stored tables
 * (seeded or written by earlier calls); add one as a method and a line in the static block. An area keeps its
 * handlers in a class of its own, ComputedArea, as static methods taking a Call and giving an Answer, named in
 * routes-area.tsv as computed:Area.method. The helpers the areas share are in Rows (and Call.arg, Answer.fail).
 */
package com.welsatix.standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Computed {

    interface Handler {
        Answer handle(Call call);
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("login", Computed::login);
    }

    static Answer run(String name, Call call) {
        Handler h = HANDLERS.get(name);
        if (h == null && name.contains(".")) {
            h = areaHandler(name);
        }
        if (h == null) {
            throw new IllegalStateException("no computed handler " + name + " for " + call.route.path);
        }
        return h.handle(call);
    }

    /** computed:Area.method = the static method(Call) of class ComputedArea. */
    private static Handler areaHandler(String name) {
        try {
            Class<?> area = Class.forName(Computed.class.getName() + name.substring(0, name.indexOf('.')));
            final java.lang.reflect.Method m = area.getDeclaredMethod(name.substring(name.indexOf('.') + 1), Call.class);
            m.setAccessible(true);
            Handler h = call -> {
                try {
                    return (Answer) m.invoke(null, call);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            synchronized (HANDLERS) {
                HANDLERS.put(name, h);
            }
            return h;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * DBName + LoginName + userPwdMD5 (hex MD5 of the password) against the route's users table. A match opens a
     * session: a copy of the user record with a new access_token, kept in the sessions table that the token check
     * of every other route looks in; the answer is that record (less the route's hidden fields).
     */
    private static Answer login(Call call) {
        String db = String.valueOf(call.param("DBName")).trim();
        String name = String.valueOf(call.param("LoginName")).trim();
        String md5 = String.valueOf(call.param("userPwdMD5")).trim();
        synchronized (call.store) {
            for (Map<String, Object> user : call.store.table(call.route.table)) {
                if (!Store.text(user, "dbname").equalsIgnoreCase(db) || !Store.text(user, "loginname").equalsIgnoreCase(name)) {
                    continue;
                }
                if (!Store.text(user, "passwordmd5").equalsIgnoreCase(md5)) {
                    return Answer.fail("密码错误");
                }
                Map<String, Object> session = new LinkedHashMap<>(user);
                session.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                call.store.table("sessions").add(session);
                List<Map<String, Object>> one = Collections.singletonList(session);
                return Answer.rows(call.route.view(one));
            }
        }
        return Answer.fail("用户名不存在");
    }
}
