/*
 * Checks that Fecha.Obtener gives today as yyyy/MM/dd and Obtener2 as dd-MM-yyyy; a run across
 * midnight can fail.
 */
package zenleno;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FechaTest {

    @Test
    public void fechaDaHoyEnSusDosFormatos() {
        LocalDate hoy = LocalDate.now();
        assertEquals(hoy.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), Fecha.Obtener());
        assertEquals(hoy.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), Fecha.Obtener2());
    }
}
