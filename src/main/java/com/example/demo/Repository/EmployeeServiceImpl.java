/*
 * Delegates each call straight to EmployeeRepository and returns its reactive result; only findAll
 * reshapes data.
 */
package com.example.demo.Repository;

import com.example.demo.model.Employee;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
public class EmployeeServiceImpl {
    @Autowired
    private EmployeeRepository employeeRepository;

    public Mono<Employee> save(Employee employee) {
        return employeeRepository.save(employee);
    }

    public Mono<List<Employee>> findAll() {
        // collectList emits an empty list rather than completing empty, which the controller's
        // emptiness filter depends on.
        return employeeRepository.findAll().collectList();
    }

    public Mono<Employee> findEmployeeById(String id) {
        return employeeRepository.findById(id);
    }

    public Mono<Void> deleteById(String id) {
        return employeeRepository.deleteById(id);
    }
}
