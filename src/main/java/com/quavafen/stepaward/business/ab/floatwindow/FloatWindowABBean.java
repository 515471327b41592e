/*
 * Holds the backend's remaining count; Lombok's @Data generates its getter and setter.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import lombok.Data;

/** The float window's A/B answer: how many times it still offers. */
@Data
public class FloatWindowABBean {
    private int times;
}
