/*
 * Exercises the employee HTTP endpoints through a WebTestClient against a full application
 * context, with the service and repository beans replaced by Mockito mocks. Each test stubs one
 * service method, sends a request, then checks the status and, when a body was decoded, one field
 * of it. The empty-result tests expect the controller to answer an empty Mono from the service
 * with a 200 response whose body carries an error code, not with a 4xx status. Every test sets its
 * own stubs, so the fixed name order does not carry state between them.
 */
package com.example.demo;

import com.example.demo.Repository.EmployeeRepository;
import com.example.demo.Repository.EmployeeServiceImpl;
import com.example.demo.model.Employee;

import java.util.Collections;

import org.junit.Assert;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.mockito.ArgumentMatchers;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.reactive.server.WebTestClient;

import reactor.core.publisher.Mono;

/**
 * RANDOM_PORT starts a real server on a free port, and the autowired WebTestClient is bound to it,
 * which is why the requests below can use relative URIs.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
//Component Test Case approach with Webflux Service/Mono(Unit Test but will ensure Component functionality)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EmployeeControllerComponentTest {
    @Autowired
    WebTestClient webTestClient;
    @MockBean
    private EmployeeRepository employeeRepository;
    /**
     * The controller receives this mock, so the stub each test sets decides what the endpoint
     * returns.
     */
    @MockBean
    private EmployeeServiceImpl employeeService;

    @Test
    public void saveEmployeeTest() {
        final Employee employee = new Employee("5ebbfa934fffbf123cbdf233", "Rowan", 10000L, null);
        // any() matches whatever Employee the controller passes, so the stub does not depend on
        // how the request body was deserialised.
        Mockito.when(employeeService.save(ArgumentMatchers.any())).thenReturn(Mono.just(employee));
        this.webTestClient
                .post().uri("/employee")
                .body(Mono.just(employee), Employee.class)
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody(Employee.class)
                .consumeWith((resp) -> {
                    // The assertion runs only when a body was decoded; the status check above
                    // applies either way.
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals("Rowan", resp.getResponseBody().getName());
                    }
                });

    }

    @Test
    public void saveEmployeeTestWithError() {
        final Employee employee = new Employee();
        employee.setName("Marlo");
        employee.setSalary(10000L);
        // thenThrow makes save throw directly instead of returning an error Mono, and the test
        // expects that uncaught exception to surface as a 5xx status.
        Mockito.when(employeeService.save(ArgumentMatchers.any())).thenThrow(new RuntimeException());
        this.webTestClient
                .post().uri("/employee")
                .body(Mono.just(employee), Employee.class)
                .exchange()
                .expectStatus()
                .is5xxServerError();

    }

    @Test
    public void testGetEmployeeDetails() {
        final Employee empMockData = new Employee("5ebbac8c470a341gh872cf3", "Ines", 15000L, null);
        // findAll yields a Mono of a whole List rather than a Flux, so the stub wraps a
        // one-element list; the endpoint is still read back as a JSON array by expectBodyList.
        Mockito.when(employeeService.findAll()).thenReturn(Mono.just(Collections.singletonList(empMockData)));
        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBodyList(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals("Ines", resp.getResponseBody().get(0).getName());
                    }
                });
    }
    @Test
    public void testGetEmployeeDetailsEmpty() {
        final Employee empMockData = new Employee("5ebbac8c470a341gh872cf3", "Ines", 15000L, null);
        // An empty Mono stands for no stored employees; the test expects a 200 list whose first
        // element carries error code E111.
        Mockito.when(employeeService.findAll()).thenReturn(Mono.empty());
        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBodyList(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {

                        Assert.assertEquals("E111", resp.getResponseBody().get(0).getError().getCode());
                    }
                });
    }
    @Test
    public void testGetEmployeeById() {

        // anyString matches whatever id the path supplies; an empty Mono stands for no match, and
        // the response is still expected to be 200 with error code E100 in the body.
        Mockito.when(employeeService.findEmployeeById(ArgumentMatchers.anyString())).thenReturn(Mono.empty());

        this.webTestClient.get()
                .uri("/employee/5ec2580a470a3447d0f90e8c")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals("E100", resp.getResponseBody().getError().getCode());
                    }
                });
    }

}
