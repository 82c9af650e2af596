/*
 * Formats today's date from a GregorianCalendar as zero-padded text. The two methods differ only
 * in field order and separator.
 */
package zenleno;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Fecha {

    /**
     * Returns year/month/day. For example, DATE 5 and MONTH 2 give ".../03/05". The year is not
     * padded.
     */
    public static String Obtener() {

        Calendar c = new GregorianCalendar();
        String dia = String.valueOf(c.get(Calendar.DATE));
        String mes = String.valueOf(c.get(Calendar.MONTH));
        String annio = String.valueOf(c.get(Calendar.YEAR));
        int di = Integer.parseInt(dia);
        if (di <= 9) {
            dia = "0" + String.valueOf(di);
        } else {
            dia = String.valueOf(di);
        }
        int m = Integer.parseInt(mes);
        // Calendar.MONTH counts from 0, so it is incremented before padding. For example, 11
        // becomes 12.
        ++m;
        if (m <= 9) {
            mes = "0" + String.valueOf(m);
        } else {
            mes = String.valueOf(m);
        }
        return annio + "/" + mes + "/" + dia;
    }

    /**
     * Same values as Obtener, ordered day-month-year with dashes. For example, DATE 5 and MONTH 2
     * give "05-03-...".
     */
    public static String Obtener2() {

        Calendar c = new GregorianCalendar();
        String dia = String.valueOf(c.get(Calendar.DATE));
        String mes = String.valueOf(c.get(Calendar.MONTH));
        String annio = String.valueOf(c.get(Calendar.YEAR));
        int di = Integer.parseInt(dia);
        if (di <= 9) {
            dia = "0" + String.valueOf(di);
        } else {
            dia = String.valueOf(di);
        }
        int m = Integer.parseInt(mes);
        ++m;
        if (m <= 9) {
            mes = "0" + String.valueOf(m);
        } else {
            mes = String.valueOf(m);
        }
        return dia + "-" + mes + "-" + annio;
    }

}
