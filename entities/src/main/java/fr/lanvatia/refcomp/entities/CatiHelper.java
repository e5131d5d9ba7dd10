/*
 * Static accessors for the "Cati" fields name and fullName on a bare Wikitty, keyed by the
 * constants in the Cati interface; CatiAbstract delegates its getters, setters and toString here.
 * Setters return the previous value, equals compares both fields in order, and addExtension
 * attaches the extension listed in CatiAbstract.extensions.
 */
package fr.lanvatia.refcomp.entities;

import org.nuiton.wikitty.entities.Wikitty;
import org.nuiton.wikitty.entities.WikittyExtension;

/**
 * Helper class for Cati to manage field in denormalized object.
 * 
 * WikittyExtension "Cati" version "3.0"
 * 		Field "name" type "String"
 * 		Field "fullName" type "String"
 */
public class CatiHelper {

    private CatiHelper() {} //CatiHelper

    public static String getName(Wikitty wikitty) {
        return wikitty.getFieldAsString(Cati.EXT_CATI, Cati.FIELD_CATI_NAME);
    } //getName

    public static String setName(Wikitty wikitty, String name) {
        // Read before the write so the return value is the previous name, not the one just set.
        String oldValue = getName(wikitty);

        wikitty.setField(Cati.EXT_CATI, Cati.FIELD_CATI_NAME, name);

        return oldValue;
    } //setName

    public static String getFullName(Wikitty wikitty) {
        return wikitty.getFieldAsString(Cati.EXT_CATI, Cati.FIELD_CATI_FULLNAME);
    } //getFullName

    public static String setFullName(Wikitty wikitty, String fullName) {
        String oldValue = getFullName(wikitty);

        wikitty.setField(Cati.EXT_CATI, Cati.FIELD_CATI_FULLNAME, fullName);

        return oldValue;
    } //setFullName

    public static boolean equals(Wikitty w1, Wikitty w2) {
        boolean result = true;
        // name is compared first; if the names differ, fullName is never read. Both null counts as
        // equal, one null as unequal.
        if ( result ) {
            Object f1 = w1.getFieldAsObject(Cati.EXT_CATI, Cati.FIELD_CATI_NAME);
            Object f2 = w2.getFieldAsObject(Cati.EXT_CATI, Cati.FIELD_CATI_NAME);
            result = ( f1 == f2 ) || ( f1 != null && f1.equals(f2) );
        }

        if ( result ) {
            Object f1 = w1.getFieldAsObject(Cati.EXT_CATI, Cati.FIELD_CATI_FULLNAME);
            Object f2 = w2.getFieldAsObject(Cati.EXT_CATI, Cati.FIELD_CATI_FULLNAME);
            result = ( f1 == f2 ) || ( f1 != null && f1.equals(f2) );
        }
        return result;
    } //equals

    /**
     * Is extension
     * @deprecated see {@link #hasExtension(Wikitty)} method
     */
    @Deprecated
    public static boolean isExtension(Wikitty wikitty) {
        return hasExtension(wikitty);
    } //isExtension

    public static boolean hasExtension(Wikitty wikitty) {
        return wikitty.hasExtension(Cati.EXT_CATI);
    } //hasExtension

    public static void addExtension(Wikitty wikitty) {
        // CatiAbstract.extensions holds only extensionCati, so exactly one extension is added.
        for (WikittyExtension ext : CatiAbstract.extensions) {
            wikitty.addExtension(ext);
        }        
    } //addExtension

    public static String toString(Wikitty wikitty) {
        return wikitty.toString(Cati.EXT_CATI);
    } //toString

} //CatiHelper
