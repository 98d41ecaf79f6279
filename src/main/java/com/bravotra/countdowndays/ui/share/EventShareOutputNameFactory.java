/*
 * Builds timestamped JPEG file names from a date, using a locale and time zone fixed at
 * construction; createDefault uses a Chinese locale and the JVM's default zone.
 */
package com.bravotra.countdowndays.ui.share;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class EventShareOutputNameFactory {

    private final Locale locale;
    private final TimeZone timeZone;

    public EventShareOutputNameFactory(Locale locale, TimeZone timeZone) {
        this.locale = locale;
        this.timeZone = timeZone;
    }

    public static EventShareOutputNameFactory createDefault() {
        return new EventShareOutputNameFactory(Locale.CHINA, TimeZone.getDefault());
    }

    public String createJpegName(Date date) {
        // A fresh formatter per call keeps calls from sharing one formatter instance; the quoted
        // '.jpg' is emitted literally after the date and time digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss'.jpg'", locale);
        // Without this, the digits would follow the formatter's default zone rather than the
        // configured one.
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }
}
