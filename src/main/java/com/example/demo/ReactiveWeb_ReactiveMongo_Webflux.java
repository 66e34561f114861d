/*
 * Boots Spring from this package, so component scanning finds the controller, service and
 * repository beneath it.
 */
package com.example.demo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ReactiveWeb_ReactiveMongo_Webflux {

    public static void main(String[] args) {
        SpringApplication.run(ReactiveWeb_ReactiveMongo_Webflux.class, args);
    }
}
