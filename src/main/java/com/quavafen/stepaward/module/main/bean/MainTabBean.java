/*
 * Backend tab entry as plain data. Lombok @Data adds getters, setters, equals, hashCode and
 * toString for all six fields.
 */
package com.quavafen.stepaward.module.main.bean;

import lombok.Data;

/** A tab of the main screen, as the backend lists it: type 1 a page by id, 2 a web page, 4 an ad. */
@Data
public class MainTabBean {
    private int id;
    private int type;
    private int index;
    private String title;
    private String url;
    private String style;
}
