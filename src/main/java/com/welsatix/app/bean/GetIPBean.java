/*
 * Gson envelope holding a status, a message and an untyped data list.
 */
package com.welsatix.app.bean;

import java.util.List;

public class GetIPBean  {

        public String status;
        public String msg;
        /**
         * With the element type left open, Gson fills this list with generic maps, lists, strings,
         * Doubles or booleans.
         */
        public List<?> data;

}
