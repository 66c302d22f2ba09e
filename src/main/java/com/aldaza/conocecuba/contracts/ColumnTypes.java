package com.aldaza.conocecuba.contracts;

/**
 * Tipos de columnas que se soportan en la BD.
 */
public interface ColumnTypes {
    /**
     * Each type starts with a space so it can follow a column name directly: "lpd" + INTEGER_TYPE
     * gives "lpd INTEGER".
     */
    String INTEGER_TYPE = " INTEGER";
    String TEXT_TYPE = " TEXT";
    String BLOB_TYPE = " BLOB";
    String DOUBLE_TYPE = " DOUBLE";
    String REAL_TYPE = " REAL";
}
