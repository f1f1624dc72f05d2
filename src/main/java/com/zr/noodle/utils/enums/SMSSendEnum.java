/*
 * Maps each SMS verification purpose to a template code and a description. A static map is built
 * at class load and keyed by that code, so callers can turn a code back into its constant or its
 * description.
 */
package com.zr.noodle.utils.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 短验码业务表枚举
 */
public enum SMSSendEnum {
	
	
	INFO_CHANGE_CODE                    ("SMS_202385383",       "信息变更验证码"),
	CHANGE_PWS_CODE                     ("SMS_202385384",       "修改密码验证码"),
	REGISTER_CODE                       ("SMS_202385385",       "用户注册验证码"),
	EXCEPTION_LOGIN_CODE                ("SMS_202385386",       "登录异常验证码"),
	LOGIN_CONFIRM_CODE                  ("SMS_202385387",       "登录确认验证码"),
	AUTHENTICATION_CODE                 ("SMS_202385388",       "身份验证验证码");

	
	
	
	
	/** 索引 */
	private String index;
	
	/** 值 */
	private String value;
	
	/** map */
	private static Map<String, SMSSendEnum> map = null;
	
	/**
	 * 将枚举参数添加到Map集合
	 */
	static {
		// Runs after all constants exist, so values() is complete here. The codes are all
		// distinct, so no entry replaces another.
		map = new HashMap<String, SMSSendEnum>();
		for ( SMSSendEnum smsse : SMSSendEnum.values() ) {
			map.put ( smsse.getIndex(), smsse );
        }
	}

    /**
     * @param index 模板编号
     * @param value 描述
     */
    private SMSSendEnum ( String index, String value ) {
		this.index = index;
		this.value = value;
	}
	
    public static SMSSendEnum getEnumByIndex ( String index )
    {
    	// Returns null when the code matches no constant.
    	return map.get ( index );
    }
    
    public String getIndex()
    {
    	return index;
    }    
    public String getValue()
    {
    	return value;
    }
    
    public static String getValueByIndex ( String index )
    {
    	SMSSendEnum e = getEnumByIndex ( index );
    	// An unknown code, including null, yields an empty string rather than null.
    	return ( e == null ? "" : e.getValue() );
    }
}
