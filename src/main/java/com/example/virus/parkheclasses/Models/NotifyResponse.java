/*
 * An empty model class that declares no fields or methods and has only Java's implicit no-argument
 * constructor.
 */
package com.example.virus.parkheclasses.Models;

public class NotifyResponse {
}
