/*
 * Holds app-wide constants and shared mutable state for an Android client of a job portal's web
 * service. It defines endpoint URLs, each built by appending a method name to one root, a
 * preference file name with its keys, and string field keys. It also holds public static lists and
 * values that any class can read or replace. The URL strings are computed once, when the class
 * initializes, from the priviria.portal system property. Because every field is static, all
 * callers share one copy of each list and value.
 */
package priviria.app.com.priviria.utils;

import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

import priviria.app.com.priviria.model.CareerLevel;
import priviria.app.com.priviria.model.CompanyIndustry;
import priviria.app.com.priviria.model.CountryData;
import priviria.app.com.priviria.model.Degree;
import priviria.app.com.priviria.model.FunctionalArea;
import priviria.app.com.priviria.model.Job;
import priviria.app.com.priviria.model.JobRole;
import priviria.app.com.priviria.model.JobTitle;
import priviria.app.com.priviria.model.LikedCompany;
import priviria.app.com.priviria.model.Location;
import priviria.app.com.priviria.model.Responsedata;

/**
 * Has no constructor or methods; everything is reached as Constants.NAME, and the non-final fields
 * act as global variables that live as long as the loaded class.
 */
public class Constants {
    /**
     * The portal's root comes from the system property priviria.portal. Every endpoint below is
     * BASE_URL plus a method name, and IMAGE_URL and RESUME_URL are built from the same root, so
     * the property moves all of them at once. COMP_DETAIL is not a URL.
     */
    public static final String PORTAL = System.getProperty("priviria.portal", "https://portal.example/");
    public static final String BASE_URL = PORTAL + "api/Ws_controller/";
    public static final String LOGIN = BASE_URL + "login";
    public static final String SEARCH_JOB = BASE_URL + "keyword_location_search";
    public static final String FILTER_RESULTS = BASE_URL + "getFilterResults";
    public static final String FILTERS = BASE_URL + "getFilterParams";
    public static final String FORGOT_PASSWORD = BASE_URL + "forgot_password";
    public static final String USER_PROFILE = BASE_URL + "getprofile";
    public static final String SET_LIKE = BASE_URL + "likeCompany";
    public static final String SET_UNLIKE = BASE_URL + "unlikeCompany";
    public static final String JOB_DETAIL = BASE_URL + "getJobDetails";
    public static final String COMP_DETAIL = "companyDetail";
    public static final String RECOMMENDED_JOBS = BASE_URL + "getRecommendedJobs";
    public static final String GET_ALERTS = BASE_URL + "getAlertJobs";
    public static final String DELETE_ALERTS = BASE_URL + "deleteAlertJob";
    public static final String SET_ALERTS = BASE_URL + "updateAlertJob";
    public static final String GET_LIKED_COMPANY = BASE_URL + "getLikedCompanies";
    public static final String GET_ALL_COMPANY = BASE_URL + "getAllCompanies";
    public static final String GET_COMPANY_DETAIL = BASE_URL + "getCompanyDetails";
    public static final String APPLY_JOB = BASE_URL+"applyJob";
    /**
     * APPLED_JOB points at getAppliedJobs while APPLY_JOB points at applyJob; the names differ by
     * little, so check which one a call site uses.
     */
    public static final String APPLED_JOB = BASE_URL+"getAppliedJobs";
    public static final String DELETE_JOB = BASE_URL+"deletejobapplication";
    public static final String SAVE_JOB = BASE_URL+"savejobapplication";
    /**
     * SAVED_JOB reads getsavejobapplication and SAVE_JOB reaches savejobapplication; like the pair
     * above, the names differ only by a letter.
     */
    public static final String SAVED_JOB = BASE_URL+"getsavejobapplication";
    public static final String DELETE_SAVED_JOB = BASE_URL+"deletesavejobapplication";
    public static final String MESSAGE_LIST = BASE_URL+"getMessageThread";
    public static final String REPLY_MESSAGE = BASE_URL+"messageReply";
    public static final String GET_MESSAGE = BASE_URL+"getMessage";
    public static final String SET_SPAM = BASE_URL+"mark_spam";
    public static final String COVER_LETTERS = BASE_URL+"getUserCoverLetters";
    public static final String RESUMES = BASE_URL+"getMyResumes";
    public static final String CHANGE_PASSWORD = BASE_URL+"changepass";
    public static final String EDIT_PROFILE = BASE_URL+"editprofile";
    public static final String CHANGE_PROFILE_PIC = BASE_URL + "change_profile_pic";
    public static final String DELETE_PROFILE_PIC = BASE_URL+ "delete_profile_pic";
    public static final String DELETE_PROFILE =   BASE_URL + "deleteprofile";
    public static final String COUNTRY_CODE = BASE_URL + "getCountry";
    public static final String DELETE_MESSAGE = BASE_URL+"conversation_end_bycandidate";

    /**
     * searchJobs starts as null, unlike the empty lists around it, so code must assign it or check
     * for null before iterating.
     */
    public static ArrayList<Job> searchJobs = null;
    /**
     * jobsRole, locatioFilter and Industry hold model objects, while the lists under the filter
     * keys comment hold plain strings.
     */
    public static ArrayList<JobRole> jobsRole = new ArrayList<>();
    public static ArrayList<Location> locatioFilter = new ArrayList<>();
    public static ArrayList<CompanyIndustry> Industry = new ArrayList<>();
    /**
     * filterResponse also starts as null and needs the same check as searchJobs before use.
     */
    public static ArrayList<Responsedata> filterResponse = null;

    public static ArrayList<String> gender = new ArrayList<>();
    public static ArrayList<CareerLevel> careerLevel = new ArrayList<>();
    public static ArrayList<String> monthlySalary = new ArrayList<>();
    public static ArrayList<String> companyType = new ArrayList<>();
    public static ArrayList<CountryData> countryCode = new ArrayList<>();

    /**
     * allCompanyList holds LikedCompany objects even though its name says all companies; the
     * element type is what callers get back.
     */
    public static ArrayList<LikedCompany>allCompanyList =  new ArrayList<>();

    public static ArrayList<JobTitle>jobTitle = new ArrayList<>();
    public static ArrayList<FunctionalArea>functionalArea = new ArrayList<>();
    public static ArrayList<Degree>degree= new ArrayList<>();
    public static ArrayList<String>postedBy= new ArrayList<>();

    //filter keys
    public static ArrayList<String> customFilter = new ArrayList<>();
    /**
     * locatiFilter is a separate list from locatioFilter above: this one holds strings and that
     * one holds Location objects, so a change to one leaves the other as it was.
     */
    public static ArrayList<String> locatiFilter = new ArrayList<>();
    public static ArrayList<String> jobRoleFilter = new ArrayList<>();
    public static ArrayList<String> companyIndustryFilter = new ArrayList<>();
    public static ArrayList<String> genderFilter = new ArrayList<>();
    public static ArrayList<String> careerLevelFilter = new ArrayList<>();
    public static ArrayList<String> monthlySalaryFilter = new ArrayList<>();
    public static ArrayList<String> companyTypeFilter = new ArrayList<>();
    public static ArrayList<String> jobTitleFilter = new ArrayList<>();
    public static ArrayList<String> functionalAreaFilter = new ArrayList<>();
    public static ArrayList<String> degreeFilter = new ArrayList<>();
    public static ArrayList<String> postedByFilter = new ArrayList<>();

    public static final String IMAGE_URL = PORTAL + "uploads/company/";
    public static final String RESUME_URL = PORTAL + "uploads/resume/";
    /**
     * Both start as null and are shared by every caller. A FragmentTransaction can be committed
     * only once, so a stored transaction cannot be reused after a commit, and a fresh one must
     * come from the manager.
     */
    public static FragmentManager fragManager;
    public static FragmentTransaction fragmentTransaction;

    //preference constants
    public static final String APP_PREFERENCE_NAME = "pref_job_market";

    /**
     * These are keys inside the preference file named by APP_PREFERENCE_NAME; each string is
     * distinct, so values stored under them do not overwrite one another.
     */
    public static final String PREF_LOGIN_STATUS = "login_status";
    public static final String PREF_SKIP_STATUS = "skip_status";
    public static final String PREF_USER_TYPE = "user_type";
    public static final String PREF_UESR_NAME = "user_name";
    public static final String PREF_USER_ID = "user_id";

    /**
     * GROUP_IMAGE_PATH and uri start as null until some code assigns them.
     */
    public static String GROUP_IMAGE_PATH;
    public static Uri uri = null;
    /**
     * cover_letter_id and resume_id start as the string "0" rather than null, and the two cover
     * letter strings below start empty, so string operations on any of them work before the first
     * assignment.
     */
    public static String cover_letter_id = "0";
    public static String resume_id = "0";



    public static  String cover_letter_desc = "";
    public static  String cover_letter_heading = "";



    //form field values
    //login
    public static final String FLD_EMAIL = "email";
    public static final String FLD_MOBILE = "mobile";
    public static final String FLD_GENDER = "gender";
    public static final String FLD_COUNTRY = "country";
    /**
     * FLD_MONTLY_SALARY and FLD_MONTH_SALARY both hold monthly_salary. Putting both into one map
     * therefore leaves a single entry holding the later value.
     */
    public static final String FLD_MONTLY_SALARY = "monthly_salary";

    public static final String OUT = "Out";
    public static final String IN = "In";


    //Filter Keys
    public static final String FLD_LOCATION = "location";
    /**
     * FLD_JOB_ROLE, FLD_JOBROLE and FLD_JOB_ROLES are three names for the same key, job_role, so
     * any of them reads or writes the same entry.
     */
    public static final String FLD_JOB_ROLE = "job_role";
    public static final String FLD_INDUSTORY_ID = "industry_id";
    public static final String FLD_CARRIER_LEVEL = "career_level";
    public static final String FLD_MONTH_SALARY = "monthly_salary";
    public static final String FLD_COMPANY_TYPE = "company_type";


    //fragment
    public static final String FLD_JOBS = "jobs";
    public static final String FLD_COMPANY = "company_industries";
    /**
     * FLD_USERID is userid but FLD_USER_ID is user_id; these are different keys, so each request
     * must use the one its server method expects.
     */
    public static final String FLD_USERID = "userid";
    public static final String FLD_JOB_ID = "job_id";
    public static final String FLD_STATE = "state";
    public static final String FLD_CITY = "city";
    public static final String FLD_CITY_STATE = "city_state";
    public static final String FLD_RESPONSE_DATA = "responsedata";
    public static final String FLD_STATUS = "status";
    public static final String FLD_IDUSTRY = "industry";
    public static final String FLD_JOBROLE = "job_role";
    public static final String FLD_KEYWORD = "keyword";
    public static final String FLD_LOCATIONS = "locations";
    public static final String FLD_COMPANY_NAME = "company_name";
    public static final String FLD_LIKE_STATUS = "like_status";
    public static final String FLD_FEATURED = "featured";
    /**
     * Keys are matched case-sensitively, so pageCount must keep its capital C, while page_no and
     * job_count use underscores.
     */
    public static final String FLD_PAGE_NO = "page_no";
    public static final String FLD_PAGECOUNT = "pageCount";
    public static final String FLD_JOB_COUNT = "job_count";
    public static final String FLD_ALERT = "alert";
    public static final String FLD_ALERT_ID = "alert_id";
    public static final String FLD_JOB_CLEAN = "job_cleaned_description";
    public static final String FLD_EMP_STATUS = "emp_status";
    public static final String FLD_JOB_STATUS = "job_status";
    public static final String FLD_REASON = "reason";
    public static final String FLD_NAME = "name";
    public static final String FLD_ADDRESS1 = "address1";
    public static final String FLD_ADDRESS2 = "address2";
    public static final String FLD_CURRENCY = "currency";
    public static final String FLD_EMP_TYPE = "emp_type";
    public static final String FLD_POSTED_BY = "posted_by";
    public static final String FLD_JOB_DATA = "job_data";
    public static final String FLD_RESUME_DATA = "resume_data";
    public static final String FLD_WEBSITE= "website";
    public static final String FLD_INDUS_NAME = "industry_name";
    public static final String FLD_NO_OF_EMPLOYEE = "no_of_employee";
    public static final String FLD_COMPANY_ID = "company_id";
    public static final String FLD_DATE= "date";
    public static final String FLD_JOB_DATE = "job_date";
    public static final String FLD_JOB_PURPOSE = "job_purpose";
    public static final String FLD_SHARE= "share";
    public static final String FLD_SAVE = "save";
    public static final String FLD_APPLY= "apply";
    public static final String FLD_COVER_LETTER_ID= "cover_letter_id";
    public static final String FLD_RESUME_ID= "resume_id";
    public static final String FLD_MESSAGE= "message";
    public static final String FLD_FROM= "from";
    public static final String FLD_REFRENCE= "reference";
    public static final String FLD_MESSAGES= "messages";
    public static final String FLD_JOB_TITLE = "job_title";
    public static final String FLD_FUNCTIONAL_AREA = "functional_area";
    public static final String FLD_DEGREE = "degree";
    public static final String FLD_MAX_SALARY= "max_salary";
    public static final String FLD_MIN_SALARY= "min_salary";
    public static final String FLD_SPAM_STATUS= "spam_status";
    public static final String FLD_COVER_LETTER_TITLE= "cover_letter_title";
    public static final String FLD_COVER_LETTER_TXT= "new_cover_letter";
    public static final String FLD_MIN_EXP= "min_experience";
    public static final String FLD_CUSTOM_SEARCH= "custom_search";
    public static final String FLD_JOB_ROLES= "job_role";
    public static final String FLD_TYPE= "type";
    public static final String FLD_USER_ID= "user_id";
    public static final String FLD_SAVE_COVER_LETTER= "save_cover_letter";
    public static final String FLD_DEGREE_NAME= "degree_name";
    public static final String FLD_SUMMARY= "summary";

    public static final String NOT_PUBLISH= "not_published";


    /**
     * KEYWORD and PLACE start empty and are plain static strings, so whatever value was written
     * last, from any class, is what the next reader sees.
     */
    public static String KEYWORD = "";
    public static String PLACE = "";

}
