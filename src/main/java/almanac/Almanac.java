/*
 * Row holder for the calendar table: seventeen public String fields, all filled by a single
 * positional constructor.
 */
package almanac;

/**
 * 黄历：tc_jh_calendar 表的一行
 */
public class Almanac {
    public String id;
    public String holiday;
    public String avoid;
    public String anima_is_year;
    public String holiday_desc;
    public String weekday;
    public String suit;
    public String lunar_year;
    public String lunar_month;
    public String lunar;
    public String year_mon;
    public String wu_xing;
    public String chong_sha;
    public String bai_ji;
    public String ji_shen;
    public String xiong_shen;
    public String solar_terms;

    /**
     * Parameters map one-to-one onto the fields in declaration order. Since every one is a String,
     * a caller that reads columns in a different order still compiles and silently fills the wrong
     * fields. Nothing is checked or converted, so null columns stay null.
     */
    public Almanac(String id, String holiday, String avoid, String anima_is_year, String holiday_desc,
                   String weekday, String suit, String lunar_year, String lunar_month, String lunar,
                   String year_mon, String wu_xing, String chong_sha, String bai_ji, String ji_shen,
                   String xiong_shen, String solar_terms) {
        this.id = id;
        this.holiday = holiday;
        this.avoid = avoid;
        this.anima_is_year = anima_is_year;
        this.holiday_desc = holiday_desc;
        this.weekday = weekday;
        this.suit = suit;
        this.lunar_year = lunar_year;
        this.lunar_month = lunar_month;
        this.lunar = lunar;
        this.year_mon = year_mon;
        this.wu_xing = wu_xing;
        this.chong_sha = chong_sha;
        this.bai_ji = bai_ji;
        this.ji_shen = ji_shen;
        this.xiong_shen = xiong_shen;
        this.solar_terms = solar_terms;
    }
}
