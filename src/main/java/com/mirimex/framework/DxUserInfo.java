/*
 * Holds a user's profile and login fields and builds one from a CustomData. A whole DxUserInfo
 * stored under INFO_KEY is returned as is; otherwise each public field is filled by reflection
 * from the string under the key of the same name. toString prints every instance field as
 * brace-wrapped key:value pairs.
 */
package com.mirimex.framework;

import java.lang.reflect.Field;

/**
 * <p>用户信息</p>
 */
public class DxUserInfo  extends BaseInfo {

    /**
     * Key under which a whole DxUserInfo may be stored; fromCustomData checks it first and skips
     * this constant when copying fields.
     */
    public static final String INFO_KEY = "dx_user_info";
    public String userId;
    public String userToken;
    public boolean isBindingMobile;
    public String userfrom;
    public String nickname;
    public String portrait;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String birthdate;

    /**
     * Returns null when customData is null; a stored object takes priority, so per-field keys are
     * then ignored.
     */
    public static DxUserInfo fromCustomData(CustomData customData) {
        DxUserInfo userInfo = null;

        if(customData != null) {
            if(customData.contains(INFO_KEY)) {
                userInfo = (DxUserInfo)customData.get(INFO_KEY);
            }else {
                userInfo = new DxUserInfo();
                // getFields returns only public fields, including the static INFO_KEY and public
                // fields of superclasses, in no guaranteed order.
                Field[] fields = userInfo.getClass().getFields();
                for(Field field : fields) {
                    try {
                        String fieldName = field.getName();
                        // The static constant is skipped by name so it is never written.
                        if(fieldName.equals("INFO_KEY"))
                            continue;
                        if(customData.contains(fieldName)) {
                            // Boolean.parseBoolean yields true only for "true" in any case, so "1"
                            // becomes false; every other field receives the raw string.
                            if(field.getType() == boolean.class) {
                                field.setBoolean(userInfo, Boolean.parseBoolean(customData.getString(fieldName)));
                            } else {
                                field.set(userInfo,customData.getString(fieldName));
                            }
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return userInfo;
    }

    @Override
    public String toString() {
        return "{" +
                "userId:" + userId+
                ",isBindingMobile:" + isBindingMobile+
                ",userToken:" + userToken+
                ",userfrom:" + userfrom+
                ",nickname:" + nickname+
                ",portrait:" + portrait+
                ",sex:" + sex+
                ",city:" + city+
                ",province:" + province+
                ",country:" + country+
                ",birthdate:" + birthdate+
                "}";
    }
}
