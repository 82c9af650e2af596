-- Database, user and tables of zenleno, with the reference rows the windows need.
-- Safe to load more than once.
SET NAMES utf8mb4;
CREATE DATABASE IF NOT EXISTS zenleno CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'zenleno'@'localhost' IDENTIFIED BY 'zenleno';
GRANT ALL PRIVILEGES ON zenleno.* TO 'zenleno'@'localhost';
USE zenleno;

CREATE TABLE IF NOT EXISTS generaciones (
    id_generacion INT PRIMARY KEY,
    generacion VARCHAR(50) NOT NULL
);

CREATE TABLE IF NOT EXISTS alumnos (
    id_alumno INT AUTO_INCREMENT PRIMARY KEY,
    nombre VARCHAR(100) NOT NULL,
    a_paterno VARCHAR(100) NOT NULL,
    a_materno VARCHAR(100) NOT NULL,
    id_generación INT NOT NULL,
    id_aprendizaje INT NOT NULL
);

CREATE TABLE IF NOT EXISTS canales_aprendizaje (
    id_alumno_canal INT NOT NULL,
    visual DOUBLE,
    auditivo DOUBLE,
    kinestesico DOUBLE
);

CREATE TABLE IF NOT EXISTS profesores (
    id_profesor INT PRIMARY KEY,
    profesor VARCHAR(100) NOT NULL
);

-- fecha_registro holds Fecha.Obtener()'s yyyy/mm/dd text, which sorts in date order.
CREATE TABLE IF NOT EXISTS deficiencia (
    id_deficiencia INT AUTO_INCREMENT PRIMARY KEY,
    deficiencia TEXT NOT NULL,
    id_estatus INT NOT NULL,
    fecha_registro VARCHAR(10) NOT NULL,
    id_alumno INT NOT NULL,
    id_profesor INT NOT NULL
);

CREATE TABLE IF NOT EXISTS observaciones (
    id_observacion INT AUTO_INCREMENT PRIMARY KEY,
    id_deficiencia INT NOT NULL,
    observacion TEXT NOT NULL,
    id_profesor INT NOT NULL,
    fecha_registro VARCHAR(10) NOT NULL
);

-- Buscar shows generations 1..6 as grades 12..7.
INSERT IGNORE INTO generaciones (id_generacion, generacion) VALUES
    (1, '12° grado'), (2, '11° grado'), (3, '10° grado'),
    (4, '9° grado'), (5, '8° grado'), (6, '7° grado');

-- In the order of Expediente's teacher combos, which send position + 1.
INSERT IGNORE INTO profesores (id_profesor, profesor) VALUES
    (1, 'Andrés Molina Prieto'), (2, 'Carlos Ibarra Soto'), (3, 'Lucía Ortega Navarro');
