/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalvoto.hiqianbei.imapi.service;

class ServicePlaceholderB {
}
