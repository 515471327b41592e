/*
 * @Data generates the accessors, with isPopUps for the boolean field.
 */
package com.quavafen.stepaward.business.net.bean.abtest;

import lombok.Data;

/** Whether the main screen shows its pop-ups, and how many. */
@Data
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;
}
