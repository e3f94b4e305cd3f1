/*
 * Stand-in for the KT Olleh store in-app purchase SDK's Response (the base of its API answers).
 */
package com.kt.olleh.inapp.net;

public class Response {
}
