package com.example.demo;

import com.example.demo.Repository.EmployeeRepository;
import com.example.demo.model.Employee;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.reactive.function.BodyInserters;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, classes = {ReactiveWeb_ReactiveMongo_Webflux.class})
@ActiveProfiles("integration")
//Integrated with Mongo
public class EmployeeControllerIntegrationTest {
    @Autowired
    WebTestClient webTestClient;
    @Autowired
    EmployeeRepository employeeRepository;
    private static final int port=8832;
    private static final String baseUrl="http://localhost:" +port;


    @Test
    public void testSaveEmployee() {
        final Employee employee = new Employee("1", "apple", 20000L, null);
        webTestClient
                .post().uri(baseUrl+"/employee")
                .body(BodyInserters.fromObject(employee))
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody()
                .jsonPath("$.id").isEqualTo("1");
    }

    @Test
    public void testGetEmployeeDetails() {
        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBodyList(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals("Kasi", resp.getResponseBody().get(0).getName());
                        Assert.assertEquals("Rowan", resp.getResponseBody().get(1).getName());
                        Assert.assertEquals("5ebbfa934fffbf123cbdf233", resp.getResponseBody().get(1).getId());
                    }
                });
    }
    @Test
    public void testGetEmployeeDetailsById() {


        this.webTestClient.get()
                .uri("/employee/5ebbfa934fffbf123cbdf233")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {

                        Assert.assertEquals( "Rowan", resp.getResponseBody().getName());
                        Assert.assertEquals("5ebbfa934fffbf123cbdf233", resp.getResponseBody().getId());
                    }
                });
    }
    @Test
    public void testGetEmployeeDetailsByIdErrorScenario() {


        this.webTestClient.get()
                .uri("/employee/5ebbfa934ff123cbdf233")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBody(Employee.class)
                .consumeWith((resp) -> {
                    if (resp.getResponseBody() != null) {
                        Assert.assertEquals( "E100",resp.getResponseBody().getError().getCode());
                        Assert.assertEquals("Employee NotFound With given ID", resp.getResponseBody().getError().getMessage());
                    }
                });
    }

    @Test
    public void getAll_UsingWebClientComponentTestCaseMockito(){

        this.webTestClient.get()
                .uri("/employees")
                .exchange()
                .expectStatus()
                .isOk()
                .expectBodyList(Employee.class)
                .hasSize(3);
    }

    @Test
    public void testDeleteEmployeeById() {
        this.webTestClient.delete()
                .uri("/employee/1")
                .exchange()
                .expectStatus().isOk();
    }
}
