/*
 * Holds one person's profile record: identifiers, name, sex, birthplace, card number, age,
 * education, school, phone and several employment dates. Every field is a String with a plain
 * getter and setter. Nothing is parsed, checked or defaulted, so null or empty values pass through
 * unchanged. Any numeric, date or flag meaning has to be read from the string by the caller.
 */
package dorletec.com.personalinfomodule.mine.bean;

public class BasePersonalInfoBean {
	/**
	 * Field names start with capitals. The accessors keep camel-case names, so anything that maps
	 * by field name sees the capitalised forms.
	 */
	private String Id;
	private String UserId;
	private String UserName;
	private String UserSex;
	private String CreateTime;
	/**
	 * A deletion flag stored as text. No conversion to boolean happens here.
	 */
	private String IsDel;
	private String Pfid;
	private String UserNativeplace;
	private String UserCard;
	/**
	 * Age is kept as text, so callers must parse it before doing any arithmetic.
	 */
	private String UserAge;
	private String UserEducational;
	private String UserSpeciality;
	private String UserSchool;
	/**
	 * Date and time fields have no format enforced here. They return exactly what was set.
	 */
	private String UserGraduationtime;
	private String UserPhone;
	private String UserHiredate;
	private String UserWorktime;
	private String UserLeavedate;

	/**
	 * Every accessor stores or returns the value as given, with no null check, trimming or
	 * copying.
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserSex() {
		return UserSex;
	}

	public void setUserSex(String userSex) {
		UserSex = userSex;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getIsDel() {
		return IsDel;
	}

	public void setIsDel(String isDel) {
		IsDel = isDel;
	}

	public String getPfid() {
		return Pfid;
	}

	public void setPfid(String pfid) {
		Pfid = pfid;
	}

	public String getUserNativeplace() {
		return UserNativeplace;
	}

	public void setUserNativeplace(String userNativeplace) {
		UserNativeplace = userNativeplace;
	}

	public String getUserCard() {
		return UserCard;
	}

	public void setUserCard(String userCard) {
		UserCard = userCard;
	}

	public String getUserAge() {
		return UserAge;
	}

	public void setUserAge(String userAge) {
		UserAge = userAge;
	}

	public String getUserEducational() {
		return UserEducational;
	}

	public void setUserEducational(String userEducational) {
		UserEducational = userEducational;
	}

	public String getUserSpeciality() {
		return UserSpeciality;
	}

	public void setUserSpeciality(String userSpeciality) {
		UserSpeciality = userSpeciality;
	}

	public String getUserSchool() {
		return UserSchool;
	}

	public void setUserSchool(String userSchool) {
		UserSchool = userSchool;
	}

	public String getUserGraduationtime() {
		return UserGraduationtime;
	}

	public void setUserGraduationtime(String userGraduationtime) {
		UserGraduationtime = userGraduationtime;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getUserHiredate() {
		return UserHiredate;
	}

	public void setUserHiredate(String userHiredate) {
		UserHiredate = userHiredate;
	}

	public String getUserWorktime() {
		return UserWorktime;
	}

	public void setUserWorktime(String userWorktime) {
		UserWorktime = userWorktime;
	}

	public String getUserLeavedate() {
		return UserLeavedate;
	}

	public void setUserLeavedate(String userLeavedate) {
		UserLeavedate = userLeavedate;
	}
}
