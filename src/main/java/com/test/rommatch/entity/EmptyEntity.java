/*
 * Declares a class with no fields or methods of its own.
 */
package com.test.rommatch.entity;

public class EmptyEntity {
}
