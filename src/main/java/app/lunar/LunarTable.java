package app.lunar;

/**
 * 음력 계산 관련 유틸리티 함수를 제공하는 인터페이스입니다.<br>
 */
public interface LunarTable
{
    /**
     * Cumulative day bound for year index i.
     */
    int getYearInfo(int i);

    /**
     * Month data, 14 entries per year.
     */
    int getMonthInfo(int i);
}
